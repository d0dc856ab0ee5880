/*
 * Configures an IncrementPicker for the hundredths-of-a-second part of a duration, labelling each
 * index with the default increment's formatted step multiple followed by a space and the short
 * hundredths unit.
 */
package velrato.android.common.presentation.widget.picker.duration

import android.content.Context
import android.util.AttributeSet
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.common.presentation.widget.picker.IncrementPicker
import velrato.android.common.presentation.widget.picker.formatter.UnitIncrementFormatter
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * A number picker that infers hundredth of seconds from a duration input
 */
class HundredthOfSecondPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?

) : IncrementPicker(context, attrs) {

    init {
        formatter = UnitIncrementFormatter(
            unit = context.getString(R.string.duration_hundredth_seconds_veryshort),
            increment = Increment.defaultIncrement()
        )

        // The upper bound is 99, the most hundredths that fit before a whole second.
        incrementMaxValue = 99f
    }
}
