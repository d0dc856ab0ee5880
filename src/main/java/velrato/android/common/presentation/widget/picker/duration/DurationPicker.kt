/*
 * Shows a duration as four unit pickers inflated from one layout and converts it to and from a
 * Float count of seconds. Setting value splits the seconds into a Duration via DurationComposer
 * and pushes its parts into the pickers. Reading value rebuilds duration from the pickers' rounded
 * inputs, so the stored duration follows whatever the user last picked.
 */
package velrato.android.common.presentation.widget.picker.duration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationComposer
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.features.common.databinding.WidgetDurationPickerBinding
import velrato.android.virtuagym.pro.gymnasium.R
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

class DurationPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private val binding: WidgetDurationPickerBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = LayoutInflater.from(context).inflate(R.layout.widget_duration_picker, this, false)
        addView(view)
        WidgetDurationPickerBinding.bind(view)
    }

    /**
     * Only updatePickers reads this flag, so a change shows only after a following updatePickers
     * call.
     */
    var hundredthOfSecondEnabled = true

    var duration: Duration = Duration.ZERO

    // Reads the current picker values and stores them as the duration
    private val durationFromInput: Duration
        get() {
            duration = Duration(
                binding.hourPicker.inputValue.roundToInt(),
                binding.minutePicker.inputValue.roundToInt(),
                binding.secondPicker.inputValue.roundToInt(),
                binding.hundredthSecondPicker.inputValue.roundToInt()
            )

            return duration
        }

    /**
     * This block must stay below the duration and flag declarations, which are initialized in
     * order; its first touch of binding inflates the layout.
     */
    init {
        updatePickers()
    }

    fun updatePickers() {
        binding.hourPicker.value = duration.hours
        binding.minutePicker.value = duration.minutes
        binding.secondPicker.value = duration.seconds

        if (hundredthOfSecondEnabled) {
            binding.hundredthSecondPicker.value = duration.hundredths
            binding.hundredthSecondPicker.visibility = View.VISIBLE
        } else {
            // Zeroing this picker makes later reads of value drop the hundredths.
            binding.hundredthSecondPicker.value = 0
            UIExtensionsUtils.hide(binding.hundredthSecondPicker)
        }
    }

    var value: Float
        get() = with(durationFromInput) {
            // For example, totalSeconds 75 and hundredths 5 give 7505, returned as 75.05.
            val rawValue = totalSeconds * 100 + hundredths
            rawValue.toFloat() / 100 // Cast the raw value into a Float and append the decimals
        }
        set(durationInSeconds) {
            duration = DurationComposer.compose(durationInSeconds)
            updatePickers()
        }

}
