/*
 * Handles a time chosen in a reminder time picker. It saves the hour and minute to preferences,
 * updates the row's text through the view and reschedules the reminder. Index 0 here means the
 * goals reminder and any other index means the workout reminder, the reverse of
 * ReminderClickListener, where 0 is the workout row.
 */
package velrato.android.virtuagym.presentation.screen.settings.notification.view

import android.text.format.DateFormat
import android.app.TimePickerDialog
import android.widget.TimePicker
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter

class ReminderTimeSetListener(private val activity: NotificationSettingsActivity, private val index: Int) :
    TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(timePicker: TimePicker, hourOfDay: Int, minute: Int) {
        when (index) {
            0 -> {
                with(activity.presenter) {
                    // The goals keys are the ones ReminderClickListener reads, so the next picker
                    // opens at this time. They are written before scheduleGoalsReminder is called.
                    VelratoAppBase.getPrefs().setInt(hourOfDay, "usersettings.reminder.goals.hourofday")
                    VelratoAppBase.getPrefs().setInt(minute, "usersettings.reminder.goals.minute")
                    // The device's 12/24-hour setting, read from the application context, decides
                    // the flag passed to formatTime.
                    val formattedTime = NotificationSettingsPresenter.formatTime(hourOfDay, minute, DateFormat.is24HourFormat(VelratoAppBase.getAppComponent().applicationContext))
                    view.setGoalsReminderText(formattedTime)
                    reminderNotificationController.scheduleGoalsReminder()
                }
            }
            else -> {
                with(activity.presenter) {
                    // These are the workout keys that ReminderClickListener's index-0 branch reads
                    // back.
                    VelratoAppBase.getPrefs().setInt(hourOfDay, "usersettings.reminder.workout.hourofday")
                    VelratoAppBase.getPrefs().setInt(minute, "usersettings.reminder.workout.minute")
                    val formattedTime = NotificationSettingsPresenter.formatTime(hourOfDay, minute, DateFormat.is24HourFormat(VelratoAppBase.getAppComponent().applicationContext))
                    view.setWorkoutReminderText(formattedTime)
                    // Called after the new hour and minute are stored, so it runs only once both
                    // preferences are written.
                    reminderNotificationController.scheduleWorkoutReminder()
                }
            }
        }
    }


}
