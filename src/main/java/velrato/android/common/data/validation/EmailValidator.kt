package velrato.android.common.data.validation

import android.util.Patterns

/** Checks that a text has the form of an e-mail address. */
object EmailValidator {

    @JvmStatic
    fun isValid(email: CharSequence?): Boolean = !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
}
