/*
 * Lets the user pick a float value from a picker that steps by a fixed increment between a minimum
 * and a maximum. Callers set minValue, maxValue, value and optionally formatter, and bindContent
 * copies them into the picker, which reads them only there.
 */
package velrato.android.common.presentation.widget.dialog.increment

import android.content.Context
import velrato.android.common.presentation.widget.dialog.ValueFloatDialog
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.common.presentation.widget.picker.IncrementPicker
import velrato.android.common.presentation.widget.picker.formatter.IncrementFormatter
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Opens a dialog that allows the user to select a number based on number picker, with an increment.
 */
open class IncrementPickerDialog(context: Context) : OkCancelDialog(context), ValueFloatDialog {
    private lateinit var incrementPicker: IncrementPicker
    var minValue: Int = 0
    var maxValue: Int = 0
    var value: Float = 0.toFloat()
    var formatter: IncrementFormatter? = null
    /**
     * Always the default increment, assigned once in init.
     */
    val increment: Increment

    init {
        this.increment = Increment.getDefault()
    }

    final override val layoutResId: Int
        get() = R.layout.single_unit_picker

    final override fun bindContent() {
        incrementPicker = findViewById(R.id.number_picker) as IncrementPicker
        getPicker().setIncrementMinValue(minValue)
        getPicker().setIncrementMaxValue(maxValue)
        getPicker().setIncrement(increment)
        // Without a supplied formatter, labels come from an IncrementFormatter built on the
        // picker's own increment.
        if (formatter != null) {
            getPicker().setFormatter(formatter!!)
        } else {
            getPicker().setFormatter(IncrementFormatter(increment))
        }
        // Displayed values are built after the bounds, increment and formatter are set, and the
        // value is applied after that.
        getPicker().initDisplayedValues()
        getPicker().setValue(value)
        getPicker().updateView()
    }

    /**
     * Throws if called before bindContent, which assigns the lateinit picker.
     */
    fun getPicker(): IncrementPicker {
        return incrementPicker
    }
}
