package velrato.android.common.domain.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/**
 * The kinds of notifications the app posts: [technicalName] is what analytics calls them,
 * [notificationChannel] the channel they are posted on (made when first needed).
 */
enum class NotificationType(val technicalName: String, val notificationChannel: String) {
    WORKOUT("workout_reminder", "reminders"),
    HABIT("habit_reminder", "reminders"),
    HABIT_COMPLETED("habit_completed", "reminders"),
    CLASS_REMINDER("class_reminder", "reminders"),
    PUSH("push", "messages"),
    HEART_RATE("heart_rate", "sessions"),
    GPS_TRACKING("gps_tracking", "sessions");

    /** Makes this type's channel when the system has none of that id yet. */
    fun ensureChannel(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(notificationChannel) == null) {
            manager.createNotificationChannel(NotificationChannel(notificationChannel, notificationChannel, NotificationManager.IMPORTANCE_DEFAULT))
        }
    }
}
