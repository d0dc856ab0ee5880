/*
 * Validates the height dialog's input when OK is pressed and stores the height only if every check
 * passes. Spinner position 0 means centimetres, and every other position means feet plus inches.
 * Each failed check sets an error on the matching field and keeps the dialog open, so several
 * errors can show at once. On success the height goes to userDetails and the account screen is
 * refreshed before the dialog closes.
 */
package velrato.android.virtuagym.presentation.screen.settings.profile.view

import android.app.Dialog
import android.text.TextUtils
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.height.UserHeightDialog
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Accepted ranges are inclusive: 30 to 250 cm, 4 to 7 ft, and at most 11 in; inches have no lower
 * bound.
 */
private const val CM_MIN_THRESHOLD = 30f
private const val CM_MAX_THRESHOLD = 250f
private const val FT_MIN_THRESHOLD = 4f
private const val FT_MAX_THRESHOLD = 7f
private const val INCH_MAX_THRESHOLD = 11f

class HeightDialogListener(val activity: AccountSettingsActivity) : OkCancelDialog.Listener {
    override fun onCancelClicked(dialog: Dialog?) {
        dialog?.cancel()
    }

    override fun onOkClicked(dialog: Dialog?) {
        val presenter = activity.presenter
        val binding = (dialog as UserHeightDialog).binding
        val feetInput = binding.heightFeet
        val inchesInput = binding.heightInch
        val cmInput = binding.heightCm

        val feetCurrentValue = feetInput.text.toString()
        val inchesCurrentValue = inchesInput.text.toString()
        val cmCurrentValue = cmInput.text.toString()

        val feelsEmptyString = dialog.context.getString(R.string.please_enter_height)
        val feelsTooSmallString = dialog.context.getString(R.string.input_error_amount_too_small)
        val feelsTooBigString = dialog.context.getString(R.string.input_error_amount_too_large)

        val currentSelectedUnitPosition = binding.heightUnitSpinner.selectedItemPosition
        val currentSelectedUnit = if (currentSelectedUnitPosition == 0) HeightUnit.CM else HeightUnit.INCH

        var shouldDismissDialog = true

        if (currentSelectedUnit == HeightUnit.CM) {
            if (TextUtils.isEmpty(cmCurrentValue)) {
                cmInput.error = feelsEmptyString
                shouldDismissDialog = false
            } else {

                // The range checks use the dialog's getCmValue() rather than parsing
                // cmCurrentValue here; 300 gives the too-large error and 20 gives the too-small
                // one.
                val value = dialog.getCmValue()
                val feelsIncorrect = value > CM_MAX_THRESHOLD
                val feelsIncorrectTooSmall = value < CM_MIN_THRESHOLD

                if (feelsIncorrectTooSmall) {
                    cmInput.error = feelsTooSmallString
                    shouldDismissDialog = false
                }

                if (feelsIncorrect) {
                    cmInput.error = feelsTooBigString
                    shouldDismissDialog = false
                }
            }
        } else if (currentSelectedUnit == HeightUnit.INCH) {
            // Empty feet is reported before empty inches, so only one empty-field error appears
            // per press.
            if (feetCurrentValue.isEmpty()) {
                feetInput.error = feelsEmptyString
                shouldDismissDialog = false
            } else if (inchesCurrentValue.isEmpty()) {
                inchesInput.error = feelsEmptyString
                shouldDismissDialog = false
            } else {
                var feetValue = 0f
                var inchesValue = 0f

                // If feet fails to parse, both values stay 0 and the feet field shows too small;
                // if only inches fails, inches stays 0 and passes its check.
                try {
                    feetValue = feetCurrentValue.toInt().toFloat()
                    inchesValue = inchesCurrentValue.toInt().toFloat()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }

                // For example, 5 ft 11 passes, while 8 ft or 5 ft 12 fails.
                val feelsIncorrect = feetValue > FT_MAX_THRESHOLD
                val feelsIncorrectInches = inchesValue > INCH_MAX_THRESHOLD
                val feelsIncorrectTooSmall = feetValue < FT_MIN_THRESHOLD

                if (feelsIncorrectTooSmall) {
                    feetInput.error = feelsTooSmallString
                    shouldDismissDialog = false
                }
                if (feelsIncorrect) {
                    feetInput.error = feelsTooBigString
                    shouldDismissDialog = false
                }

                if (feelsIncorrectInches) {
                    inchesInput.error = feelsTooBigString
                    shouldDismissDialog = false
                }
            }
        }

        if (shouldDismissDialog) {
            // The stored value comes from getHeight(), not from the strings checked above.
            val cmValue = dialog.getHeight()

            presenter.userDetails.setHeightAndUnit(cmValue)
            presenter.view.updateSubtitles()
            presenter.updateViewState()

            dialog.dismiss()
        }
    }
}
