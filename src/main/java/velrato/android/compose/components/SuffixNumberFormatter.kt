/*
 * Displays each picker index as the matching numberList element's text, a space and the suffix.
 */
package velrato.android.compose.components

import android.widget.NumberPicker

class SuffixNumberFormatter<T>(val numberList: List<T>, val formatSuffix: String) :
    NumberPicker.Formatter {
    override fun format(value: Int): String {
        return numberList[value].toString() + " $formatSuffix"
    }
}
