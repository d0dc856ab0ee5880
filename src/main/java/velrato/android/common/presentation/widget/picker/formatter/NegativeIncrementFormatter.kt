package velrato.android.common.presentation.widget.picker.formatter

import android.widget.NumberPicker
import velrato.android.common.data.Language
import velrato.android.common.presentation.widget.picker.Increment

/**
 * A number picker value formatter that formats the index, shifted by an offset, in accordance with the
 * increment the picker provides
 */
open class NegativeIncrementFormatter(private val increment: Increment, private val offset: Float) : NumberPicker.Formatter {
    /**
     * The offset shifts the index before scaling; with offset -10 and step 1, index 0 shows -10,
     * letting a zero-based picker cover negative values.
     */
    final override fun format(value: Int): String = String.format(Language.locale(), increment.formatPattern, (value + offset) * increment.step)
}
