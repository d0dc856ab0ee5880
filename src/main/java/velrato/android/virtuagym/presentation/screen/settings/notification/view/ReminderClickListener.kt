/*
 * Opens a picker when a reminder row is tapped, chosen by the index given at construction: 0 for
 * the workout time, 1 for the goals time, and any other index for the booked-event lead time. Each
 * case reads the current value through the model's reminder controller and hands it to the view.
 */
package velrato.android.virtuagym.presentation.screen.settings.notification.view

import android.view.View

class ReminderClickListener(private val activity: NotificationSettingsActivity, private val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                with(activity.presenter) {
                    // getReminderTime returns the hour and minute destructured here, using the
                    // same preference keys that ReminderTimeSetListener writes. The picker
                    // therefore opens at the last saved time.
                    val (hour, minute) = model.reminderNotificationController.getReminderTime(
                        16,
                        "usersettings.reminder.workout.hourofday",
                        "usersettings.reminder.workout.minute"
                    )
                    view.showWorkoutTimePicker(hour, minute)
                }
            }
            1 -> {
                with(activity.presenter) {
                    val (hour, minute) = model.reminderNotificationController.getReminderTime(
                        18,
                        "usersettings.reminder.goals.hourofday",
                        "usersettings.reminder.goals.minute"
                    )
                    view.showGoalsTimePicker(hour, minute)
                }
            }
            else -> {
                // Every index other than 0 and 1 ends here, so an unexpected index still opens the
                // booked-event picker.
                with(activity.presenter) {
                    val reminderInAdvance = model.reminderNotificationController.getReminderInAdvance()
                    view.showBookedEventReminderPicker(reminderInAdvance)
                }
            }
        }
    }

}
