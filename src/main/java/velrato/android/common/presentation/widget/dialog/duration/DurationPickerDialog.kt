/*
 * Shows an OK/Cancel dialog whose content is the inflated duration picker layout, and on OK
 * combines its four number pickers into one float of seconds, with the hundredths as the fraction.
 */
package velrato.android.common.presentation.widget.dialog.duration

import android.view.View
import android.widget.RelativeLayout

import velrato.android.common.presentation.widget.dialog.ValueFloatDialog
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.features.common.databinding.DurationPickerDialogBinding
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Dialog for picking a duration in hours, minutes, seconds and hundredths of a second.
 *
 */
class DurationPickerDialog protected constructor() : OkCancelDialog(null), ValueFloatDialog {

    lateinit var binding: DurationPickerDialogBinding

    override val layoutResId: Int
    get() = R.layout.duration_picker_dialog

    override fun createContentView(layout: RelativeLayout?): View {
        binding = DurationPickerDialogBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onOkButtonClicked() {
        // Hours and minutes are folded into whole seconds, so 1 h, 2 min and 3 s give 3600 + 120 +
        // 3 = 3723.
        val totalSeconds = binding.hourPicker.value * 60 * 60 + binding.minutePicker.value * 60 + binding.secondPicker.value
        // Hundredths are padded to two digits so that 5 reads as .05 rather than .5; with the
        // example above the string "3723.05" parses to 3723.05.
        val duration = "$totalSeconds.${binding.hundredthSecondPicker.value.toString().padStart(2, '0')}".toFloat()
    }
}
