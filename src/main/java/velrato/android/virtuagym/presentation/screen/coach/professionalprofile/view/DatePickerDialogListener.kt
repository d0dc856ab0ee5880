package velrato.android.virtuagym.presentation.screen.coach.professionalprofile.view

import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog

/** Sets the date picker's OK/cancel listener, in the call form the editor uses. */
internal fun DatePickerDialog.setListener(listener: OkCancelDialog.Listener) {
    this.listener = listener
}
