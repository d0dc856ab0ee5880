/*
 * Puts one CustomInputFilter at a time on a plain EditText and checks which characters of a given
 * text survive.
 */
package velrato.android.common.presentation.widget.edittext

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CustomInputFilterTest {

    private fun typed(type: InputFilterType, text: String): String {
        val field = EditText(RuntimeEnvironment.getApplication())
        field.filters = arrayOf(CustomInputFilter(type))
        // setText passes the text through the field's filters, so the returned string is the
        // filtered one.
        field.setText(text)
        return field.text.toString()
    }

    @Test
    fun eachTypeKeepsOnlyItsCharacters() {
        // EMAIL drops the space. NO_EMOJI drops the emoji's surrogate pair but keeps the trailing
        // space. BANK_ACCOUNT drops the hyphen but keeps the space.
        assertEquals("ann.lee+gym@mail.example", typed(InputFilterType.EMAIL, "ann.lee+gym @mail.example"))
        assertEquals("Great run ", typed(InputFilterType.NO_EMOJI, "Great run \uD83D\uDE00"))
        assertEquals("NL91 ABNA0417", typed(InputFilterType.BANK_ACCOUNT, "NL91 ABNA-0417"))
    }
}
