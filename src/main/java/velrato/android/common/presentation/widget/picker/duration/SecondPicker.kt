/*
 * Configures an IncrementPicker for the seconds part of a duration, labelling each index with the
 * default increment's formatted step multiple followed by a space and the short seconds unit.
 */
package velrato.android.common.presentation.widget.picker.duration

import android.content.Context
import android.util.AttributeSet
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.common.presentation.widget.picker.IncrementPicker
import velrato.android.common.presentation.widget.picker.formatter.UnitIncrementFormatter
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * A number picker that infers seconds from a duration input
 */
class SecondPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?

) : IncrementPicker(context, attrs) {

    init {
        formatter = UnitIncrementFormatter(
            unit = context.getString(R.string.duration_seconds_veryshort),
            increment = Increment.defaultIncrement()
        )

        // The upper bound is 59, the most seconds that fit before a whole minute.
        incrementMaxValue = 59f
    }
}
