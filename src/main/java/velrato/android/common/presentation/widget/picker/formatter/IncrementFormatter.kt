package velrato.android.common.presentation.widget.picker.formatter

import android.widget.NumberPicker
import velrato.android.common.data.Language
import velrato.android.common.presentation.widget.picker.Increment

/**
 * A number picker value formatter that formats the index in accordance with the
 * increment the picker provides
 */
open class IncrementFormatter(private val increment: Increment) : NumberPicker.Formatter {
    /**
     * The picker index is multiplied by the step, so index 3 with step 5 shows 15 in the
     * increment's pattern and the app locale.
     */
    override fun format(value: Int): String = String.format(Language.locale(), increment.formatPattern, value * increment.step)
}
