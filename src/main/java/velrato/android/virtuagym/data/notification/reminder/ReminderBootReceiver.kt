package velrato.android.virtuagym.data.notification.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import velrato.android.virtuagym.data.injection.Injector
import javax.inject.Inject

/**
 * Alarms do not survive a restart of the device: once it has booted, the reminders the user has
 * turned on are planned again.
 */
class ReminderBootReceiver : BroadcastReceiver() {

    @Inject
    lateinit var reminderNotificationController: ReminderNotificationController

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) {
            return
        }
        Injector.applicationComponent.injectReminderBootReceiver(this)

        if (reminderNotificationController.isWorkoutReminderEnabled()) {
            reminderNotificationController.scheduleWorkoutReminder()
        }
        if (reminderNotificationController.isHabitReminderEnabled()) {
            reminderNotificationController.scheduleGoalsReminder()
        }
        reminderNotificationController.scheduleJoinedEventsReminders()
    }
}
