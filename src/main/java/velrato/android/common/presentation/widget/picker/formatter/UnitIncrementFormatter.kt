package velrato.android.common.presentation.widget.picker.formatter

import velrato.android.common.presentation.widget.picker.Increment

/**
 * A number picker value formatter that formats the index in accordance with the
 * increment the picker provides and appends a unit
 */
class UnitIncrementFormatter(private val unit: String?, increment: Increment?) : IncrementFormatter(increment!!) {
    /**
     * The unit follows the number after one space; a null unit prints as "null".
     */
    override fun format(value: Int): String = String.format("%s %s", super.format(value), unit)
}
