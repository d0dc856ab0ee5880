/*
 * Validates a field's length when it loses focus: the password field for field index 0, and the
 * email field for any other index. It then asks the presenter's view to show a minimum-length
 * error or to clear it.
 */
package velrato.android.virtuagym.presentation.widget.splashscreen.view

import android.view.View

class AccessFocusListener(val fragment: AccessFragment, val fieldIndex: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (fieldIndex) {
            0 -> {
                if (!hasFocus) {
                    val presenter = fragment.presenter
                    val passwordInput = fragment.binding.password.inputText
                    // Empty input clears the error, and only 1 to 5 characters count as too short,
                    // so "abc" shows the error and "abcdef" clears it.
                    if (passwordInput.isNotEmpty() && passwordInput.length < 6) {
                        presenter.view.showPasswordMinimumLengthError()
                    } else {
                        presenter.view.clearPasswordError()
                    }
                }
            }
            else -> {
                if (!hasFocus) {
                    val presenter = fragment.presenter
                    val emailInput = fragment.binding.email.inputText
                    // The same rule applies here: empty input or 6 or more characters clears the
                    // email error.
                    if (emailInput.isNotEmpty() && emailInput.length < 6) {
                        presenter.view.showEmailMinimumLengthError()
                    } else {
                        presenter.view.clearEmailError()
                    }
                }
            }
        }
    }
}
