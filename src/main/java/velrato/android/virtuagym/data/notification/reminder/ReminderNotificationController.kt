/*
 * Every call reads the reminder flags and times from the shared prefs of VelratoAppBase, with
 * nothing cached. Each alarm type is used both as the PendingIntent request code and as the
 * notification id. Rescheduling therefore replaces the pending alarm, and cancelReminder removes
 * both the alarm and any shown notification with that id. The class reminder looks up the next
 * booked event in the local club event table and passes its details as intent extras. The time
 * helpers in the companion need only the prefs.
 */
package velrato.android.virtuagym.data.notification.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.db.clubevent.ClubEventTable
import velrato.android.virtuagym.presentation.screen.settings.notification.model.ReminderInAdvance
import java.util.Calendar

/**
 * Plans the reminders the user turned on in the notification settings: each is an alarm that the
 * alarm receiver gets at the chosen time of day (workout, goals) and that plans the next one.
 */
class ReminderNotificationController {

    /**
     * These are assigned from outside, not through a constructor. Context is read by every method
     * that touches alarms or notifications, and reading it before it is set throws.
     */
    lateinit var clubFeatures: ClubFeatures
    lateinit var userDetails: UserDetails
    lateinit var context: Context
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * A 24-hour hour and a minute, applied as Calendar.HOUR_OF_DAY and MINUTE.
     */
    data class ReminderTime(val hour: Int, val minute: Int)

    fun isWorkoutReminderEnabled(): Boolean = VelratoAppBase.prefs.getBoolean(KEY_WORKOUT_ENABLED, false)

    fun isHabitReminderEnabled(): Boolean = VelratoAppBase.prefs.getBoolean(KEY_GOALS_ENABLED, false)

    /**
     * Class reminders default to on, while workout and goals reminders default to off.
     */
    fun isClassReminderEnabled(): Boolean = VelratoAppBase.prefs.getBoolean(KEY_JOINED_EVENTS_ENABLED, true)

    /**
     * Class reminders are not counted here.
     */
    fun hasActiveReminders(): Boolean = isWorkoutReminderEnabled() || isHabitReminderEnabled()

    /** Reminders can't be shown: the user turned notifications off, here or in the system. */
    fun isReminderDisabled(): Boolean =
        !VelratoAppBase.prefs.getBoolean(KEY_NOTIFICATIONS_ENABLED, true) ||
            !NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Delegates to the companion, so instance and static callers read the same keys and defaults.
     */
    fun getReminderTime(defaultHour: Int, hourKey: String, minuteKey: String): ReminderTime =
        Companion.getReminderTime(defaultHour, hourKey, minuteKey)

    fun getReminderInAdvance(): ReminderInAdvance = getJoinedEventsReminderInAdvance()

    /** Booked classes are not kept on the device: with class reminders off, the pending class reminder is cancelled. */
    fun scheduleJoinedEventsReminders() {
        /**
         * Turning the setting on plans the reminder from the current moment.
         */
        if (!isClassReminderEnabled()) cancelReminder(ALARM_CLASS) else scheduleClassReminder(Timestamp.now())
    }

    /**
     * Plans the reminder of the user's next booked class starting after [after], the chosen lead
     * time before its start; without one, no class reminder is pending.
     */
    fun scheduleClassReminder(after: Timestamp) {
        // Selects the user's single earliest booked event that is not deleted and starts strictly
        // after the given epoch seconds. The left join keeps events without a definition, whose
        // name then becomes empty through orEmpty. The columns come back in order as id, club,
        // start and name.
        val event = object : AsyncDatabaseOperation<Array<String>?>() {
            override fun execute(): Array<String>? = database.rawQuery(
                "SELECT e.${ClubEventTable.COLUMN_EVENT_ID}, e.${ClubEventTable.COLUMN_CLUB_ID}, e.${ClubEventTable.COLUMN_START}, d.name " +
                    "FROM ${ClubEventTable.TABLE_NAME} e LEFT JOIN activitydef d ON d.actdefid = e.${ClubEventTable.COLUMN_ACTIVITY_DEFINITION_ID} " +
                    "WHERE e.${ClubEventTable.COLUMN_USER_ID} = ? AND e.${ClubEventTable.COLUMN_DELETED} = 0 AND e.${ClubEventTable.COLUMN_START} > ? " +
                    "ORDER BY e.${ClubEventTable.COLUMN_START} LIMIT 1",
                arrayOf(userDetails.getUserId().toString(), after.getSeconds().toString())
            ).use { if (it.moveToFirst()) Array(4) { index -> it.getString(index).orEmpty() } else null }
        }.execute()
        // With no upcoming class, only the alarm is cancelled; unlike cancelReminder, a
        // notification already shown stays.
        if (event == null) {
            alarmManager().cancel(alarmIntent(ALARM_CLASS))
            return
        }
        val startSeconds = event[2].toLong()
        // Example: a class starting at 36000 s with the default hour of lead time (3600 s)
        // triggers at 32400000 ms. A trigger already in the past is moved up to now, so the
        // reminder fires at once instead of being lost.
        val triggerAtMillis = maxOf(System.currentTimeMillis(), (startSeconds - getReminderInAdvance().timeInSeconds) * 1000)
        // The extras differ from those of alarmIntent, but PendingIntent matching ignores extras.
        // With the same component and request code, this is the PendingIntent that
        // alarmIntent(ALARM_CLASS) later cancels, and FLAG_UPDATE_CURRENT swaps in the new class
        // details.
        val intent = Intent().setClassName(context, ALARM_RECEIVER).putExtra(EXTRA_ALARM_TYPE, ALARM_CLASS)
            .putExtra("event_timestamp_seconds", startSeconds).putExtra("event_name", event[3])
            .putExtra("event_guid", event[0]).putExtra("event_club_id", event[1].toLong())
        schedule(triggerAtMillis, PendingIntent.getBroadcast(context, ALARM_CLASS, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
    }

    fun scheduleWorkoutReminder() {
        val time = getReminderTime(DEFAULT_WORKOUT_HOUR, KEY_WORKOUT_HOUR, KEY_WORKOUT_MINUTE)
        // Example: a time of 16:00 read at 17:30 plans tomorrow at 16:00.
        schedule(ALARM_WORKOUT, nextOccurrence(time, System.currentTimeMillis()))
    }

    fun scheduleGoalsReminder() {
        val time = getReminderTime(DEFAULT_GOALS_HOUR, KEY_GOALS_HOUR, KEY_GOALS_MINUTE)
        schedule(ALARM_GOALS, nextOccurrence(time, System.currentTimeMillis()))
    }

    /**
     * Uses the same ALARM_GOALS alarm, so calling either method replaces the same pending
     * reminder.
     */
    fun scheduleHabitReminder() = scheduleGoalsReminder()

    /** Takes back the alarm of [alarmType] and the reminder of that id in the tray. */
    fun cancelReminder(alarmType: Int) {
        alarmManager().cancel(alarmIntent(alarmType))
        // Removes a shown notification whose id equals the alarm type.
        NotificationManagerCompat.from(context).cancel(alarmType)
    }

    private fun schedule(alarmType: Int, triggerAtMillis: Long) = schedule(triggerAtMillis, alarmIntent(alarmType))

    private fun schedule(triggerAtMillis: Long, operation: PendingIntent) {
        val alarmManager = alarmManager()
        // From Android 12, exact alarms need the app to be allowed to schedule them. Without that
        // permission, the inexact alarm still fires in idle mode but may be delayed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation)
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation)
        }
        Logger.debug("Reminder scheduled at $triggerAtMillis")
    }

    private fun alarmIntent(alarmType: Int): PendingIntent {
        val intent = Intent().setClassName(context, ALARM_RECEIVER).putExtra(EXTRA_ALARM_TYPE, alarmType)
        // The intents differ only in an extra, so the request code is what keeps the three alarms
        // apart.
        return PendingIntent.getBroadcast(context, alarmType, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun alarmManager() = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    companion object {
        /**
         * These values are used as request codes and as notification ids, so they must stay
         * distinct.
         */
        const val ALARM_WORKOUT = 192671
        const val ALARM_GOALS = 192672
        const val ALARM_CLASS = 192673
        const val EXTRA_ALARM_TYPE = "alarm_type"
        const val ALARM_RECEIVER = "velrato.android.virtuagym.domain.reminder.AlarmReceiver"

        const val KEY_NOTIFICATIONS_ENABLED = "notifications_enabled"
        const val KEY_WORKOUT_ENABLED = "usersettings.reminder.workout.enabled"
        const val KEY_WORKOUT_HOUR = "usersettings.reminder.workout.hourofday"
        const val KEY_WORKOUT_MINUTE = "usersettings.reminder.workout.minute"
        const val KEY_GOALS_ENABLED = "usersettings.reminder.goals.enabled"
        const val KEY_GOALS_HOUR = "usersettings.reminder.goals.hourofday"
        const val KEY_GOALS_MINUTE = "usersettings.reminder.goals.minute"
        const val KEY_JOINED_EVENTS_ENABLED = "usersettings.reminder.joined_events.enabled"
        const val KEY_JOINED_EVENTS_SECONDS_IN_ADVANCE = "usersettings.reminder.joined_events.seconds_in_advance"
        const val DEFAULT_WORKOUT_HOUR = 16
        const val DEFAULT_GOALS_HOUR = 18

        fun getReminderTime(defaultHour: Int, hourKey: String, minuteKey: String): ReminderTime =
            ReminderTime(VelratoAppBase.prefs.getInt(hourKey, defaultHour), VelratoAppBase.prefs.getInt(minuteKey, 0))

        /** The lead time before a booked class; an hour when none was picked. */
        fun getJoinedEventsReminderInAdvance(): ReminderInAdvance {
            val seconds = VelratoAppBase.prefs.getLong(KEY_JOINED_EVENTS_SECONDS_IN_ADVANCE, ReminderInAdvance.ONE_HOUR.timeInSeconds)
            // A stored number that no ReminderInAdvance entry maps also falls back to one hour.
            return ReminderInAdvance.map[seconds] ?: ReminderInAdvance.ONE_HOUR
        }

        /** The next moment at [time] after [nowMillis]: today when it is still to come, else tomorrow. */
        fun nextOccurrence(time: ReminderTime, nowMillis: Long): Long {
            val calendar = Calendar.getInstance().apply {
                timeInMillis = nowMillis
                set(Calendar.HOUR_OF_DAY, time.hour)
                set(Calendar.MINUTE, time.minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // The check uses <=, so a time equal to now moves to tomorrow. Example: 08:00 read at
            // 07:59 stays today.
            if (calendar.timeInMillis <= nowMillis) {
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }
            return calendar.timeInMillis
        }
    }
}
