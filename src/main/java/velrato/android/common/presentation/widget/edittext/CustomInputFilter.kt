package velrato.android.common.presentation.widget.edittext

import android.text.InputFilter
import android.text.Spanned

/**
 * Drops the typed or pasted characters that [type] does not accept; the rest is kept in order.
 */
class CustomInputFilter(private val type: InputFilterType) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val accepted = StringBuilder(end - start)
        for (i in start until end) {
            if (type.accepts(source[i])) {
                accepted.append(source[i])
            }
        }
        // Null keeps the input as it is.
        return if (accepted.length == end - start) null else accepted
    }
}
