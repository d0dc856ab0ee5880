/*
 * Handles the birthday date picker's buttons: Cancel closes the dialog, and OK formats the picked
 * date, stores it with a last-modified timestamp, and refreshes the account screen through its
 * presenter before closing.
 */
package velrato.android.virtuagym.presentation.screen.settings.profile.view

import android.app.Dialog
import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BirthdayDialogListener(val activity: AccountSettingsActivity) : OkCancelDialog.Listener {
    override fun onCancelClicked(dialog: Dialog?) {
        dialog?.cancel()
    }

    override fun onOkClicked(dialog: Dialog?) {
        val presenter = activity.presenter
        // Throws ClassCastException if this listener is attached to any dialog other than
        // DatePickerDialog.
        val dateDialog = dialog as DatePickerDialog
        val calendar: Calendar = dateDialog.getSelectedDate().toCalendar()

        val date = Date()
        date.time = calendar.timeInMillis

        // Locale.ENGLISH keeps Western digits on any device locale, so 1 March 1990 becomes
        // "01-03-1990".
        val birthday = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(date)

        presenter.view.showBirthday(birthday)
        VelratoAppBase.getPrefs().setString("profile.birthdate", birthday)
        VelratoAppBase.getPrefs().setLong(System.currentTimeMillis(), "profile.lastmodified")
        presenter.view.updateSubtitles()
        presenter.updateViewState()

        dateDialog.dismiss()
    }
}
