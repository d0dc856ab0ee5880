/*
 * Turns alarm broadcasts into local reminder notifications, picking a branch from the integer
 * "alarm_type" extra. Each onReceive stores the broadcast's context, injects its dependencies and
 * then runs the whole dispatch inside runBlocking, so the suspend helpers finish before onReceive
 * returns. The workout and habit branches schedule their next alarm before deciding whether to
 * notify. The class branch schedules its follow-up after it has shown the notification. Every
 * notification goes through showNotification, which wraps a target intent in a HomeActivity launch
 * intent, tracks an analytics event and posts the notification with the given id.
 */
package velrato.android.virtuagym.domain.reminder

import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.format.DateFormat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.NotificationAnalyticsEvent
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.domain.notification.NotificationType
import velrato.android.features.habits.domain.HabitReminderInteractor
import velrato.android.features.habits.domain.HabitReminderInteractor.HabitNotification
import velrato.android.features.habits.domain.HabitReminderInteractor.HabitNotification.Case
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.notification.reminder.ReminderNotificationController
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

/**
 * Handles all reminder related broadcasts:
 *
 * Workout reminder    Planned activities of today that are not done yet
 * Goals reminder      Habit progress of today and completed habits
 * Class reminder      An upcoming class the user is booked for
 */
class AlarmReceiver : BroadcastReceiver() {

    /**
     * The injected fields are lateinit and are filled only by the inject call in onReceive, so
     * reading any of them before that call throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var reminderNotificationController: ReminderNotificationController

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var habitReminderInteractor: HabitReminderInteractor

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    private lateinit var intent: Intent
    /**
     * Set at the start of each onReceive; handleWorkoutReminderRequestActivities and
     * showHabitNotification read this field rather than taking a parameter, so they must not run
     * before it is assigned.
     */
    private lateinit var context: Context

    /**
     * The context is stored and the injection done before any branch runs, because every branch
     * and helper relies on both.
     */
    override fun onReceive(context: Context, intent: Intent) {
        this.context = context
        this.intent = intent
        // Must come before runBlocking, since each branch immediately calls injected collaborators
        // such as reminderNotificationController.
        Injector.getApplicationComponent().inject(this)

        // runBlocking keeps the receiver's thread waiting until every suspend call in the chosen
        // branch has finished, so any notification is posted before onReceive returns.
        runBlocking {
            // A missing extra, or any value outside the three handled ones, yields defaultIndex 0,
            // which matches no branch, so the broadcast is ignored.
            when (intent.getIntExtra("alarm_type", defaultIndex)) {
                // Workout reminder
                192671 -> {
                    // Both the user setting and the club feature must be on; only then is the next
                    // workout alarm scheduled, and it is scheduled even when no activity turns out
                    // to be undone.
                    if (reminderNotificationController.isWorkoutReminderEnabled()) {
                        if (clubFeatures.isActivityCalendarEnabled()) {
                            reminderNotificationController.scheduleWorkoutReminder()
                            handleWorkoutReminderRequestActivities()
                        }
                    }
                }
                // Goals reminder
                192672 -> {
                    // The enablement checks for habits live inside handleGoalsReminderRequest,
                    // unlike the other two branches.
                    handleGoalsReminderRequest()
                }
                // Class reminder
                192673 -> {
                    if (reminderNotificationController.isClassReminderEnabled()) {
                        // A broadcast without this extra gives 0 seconds, so the event time falls
                        // back to the epoch.
                        val timestampSeconds = intent.getLongExtra("event_timestamp_seconds", 0)
                        val eventTimestamp = Timestamp.Factory.fromSeconds(timestampSeconds)

                        val eventName = intent.getStringExtra("event_name")
                        val eventGuid = intent.getStringExtra("event_guid")
                        // When the extra is absent the club id defaults to 1.
                        val clubId = intent.getLongExtra("event_club_id", 1)

                        // Android's getTimeFormat follows the device's 12- or 24-hour preference,
                        // so formattedTime matches what the user sees elsewhere on the device.
                        val timeFormat: java.text.DateFormat =
                            DateFormat.getTimeFormat(this@AlarmReceiver.context)
                        val formattedTime = timeFormat.format(eventTimestamp.toDate())

                        val title = this@AlarmReceiver.context.getString(R.string.notification_reminder_workout, eventName)
                        // The two strings take their arguments in opposite order: the long notice
                        // gets the name then the time, while the short notice gets the time then
                        // the name.
                        val text = if (eventTimestamp.isFarAhead()) {
                            this@AlarmReceiver.context.getString(R.string.class_reminder_long_notice, eventName, formattedTime)
                        } else {
                            this@AlarmReceiver.context.getString(R.string.class_reminder_short_notice, formattedTime, eventName)
                        }

                        // The broadcast must carry "event_guid"; the non-null assertion throws
                        // NullPointerException when it does not.
                        val resultIntent = Intent(this@AlarmReceiver.context, ScheduleEventDetailActivity::class.java).apply {
                            putExtra("extra_event_id", eventGuid!!)
                            putExtra("extra_club_id", clubId)
                        }

                        // 192673 serves as both the notification id and the PendingIntent request
                        // code, so a newer class reminder replaces an earlier one that is still
                        // showing.
                        showNotification(this@AlarmReceiver.context, resultIntent, title, text, 192673, NotificationType.CLASS_REMINDER)

                        // Schedule another reminder, ten seconds after this event, to check if more notifications are grouped together at that point in time
                        val activityQueriedTimestamp = Timestamp.Factory.fromSeconds(eventTimestamp.getSeconds() + 10)
                        // For example, an event at 1,000,000 seconds schedules the next class
                        // check for 1,000,010 seconds.
                        reminderNotificationController.scheduleClassReminder(activityQueriedTimestamp)
                    }
                }
            }
        }
    }

    /**
     * Returns without doing anything when the habit reminder setting or the HABITS club feature is
     * off; the feature counts as off when the second argument's default of false applies.
     * Otherwise it reschedules first, then posts at most one progress notification and at most one
     * completed-habit notification.
     */
    suspend fun handleGoalsReminderRequest() {
        if (!reminderNotificationController.isHabitReminderEnabled()) {
            return
        }
        if (!clubFeatures.isFeatureEnabled(ClubFeatureOption.HABITS, false)) {
            return
        }

        // Schedule notification for next time
        reminderNotificationController.scheduleHabitReminder()

        // Because rescheduling happens above, an empty list still leaves the next alarm set; the
        // early return also skips the completed-habit notification below.
        val allHabitsGoalSummaries = habitReminderInteractor.getHabitWeeks()
        if (allHabitsGoalSummaries.isEmpty()) {
            return
        }
        val timestampToday = Timestamp.Factory.now()
        // True when at least one habit has a non-null latest completion before now and lists
        // today's day of the week among its preferred days. A habit that was never completed
        // cannot trigger the message.
        val shouldSend = allHabitsGoalSummaries.any {
            val timestampLatestDayCompleted = it.habit.timestampLatestDayCompleted
            timestampLatestDayCompleted != null &&
                timestampLatestDayCompleted.isBefore(timestampToday) &&
                it.habit.preferredDays.map { it.dayIndex }.contains(timestampToday.getDayOfWeek())
        }

        // A null message here means only the completed-habit notification can still be shown.
        val notificationMessage = if (!shouldSend) {
            null
        } else {
            val timestampNow = Timestamp.Factory.now()
            // Each summary gives at most one entry, its day matching today; summaries without such
            // a day are dropped.
            val todayGoals = allHabitsGoalSummaries.mapNotNull { summary ->
                summary.days.firstOrNull { it.day.isSameDay(timestampNow) }
            }
            // Goals already reached map to null and drop out. A positive valuePercentage means
            // some of the goal is done, and committedPercentage above valuePercentage means more
            // is planned. For example, value 40 with committed 70 gives SOME_DONE_SOME_PLANNED,
            // value 40 with committed 40 gives SOME_DONE_NONE_PLANNED, value 0 with committed 50
            // gives NONE_DONE_SOME_PLANNED, and value 0 with committed 0 gives
            // NONE_DONE_NONE_PLANNED. The case with the highest enum ordinal wins. When every goal
            // is reached, the list is empty and no message is built.
            todayGoals.mapNotNull { todayGoal ->
                when {
                    todayGoal.isGoalReached() -> null
                    todayGoal.valuePercentage > 0F -> {
                        if (todayGoal.committedPercentage > todayGoal.valuePercentage) {
                            Case.SOME_DONE_SOME_PLANNED
                        } else {
                            Case.SOME_DONE_NONE_PLANNED
                        }
                    }
                    todayGoal.committedPercentage > todayGoal.valuePercentage -> Case.NONE_DONE_SOME_PLANNED
                    else -> Case.NONE_DONE_NONE_PLANNED
                }
            }.maxByOrNull { it.ordinal }?.let { case ->
                val userName = habitReminderInteractor.userDetails.getDisplayName()
                // habitName holds the trimmed display name and only controls the named templates;
                // the untrimmed userName is what gets formatted into them.
                val habitName = userName.trim()
                // A display name of " - " trims to "-", so only templates without a name reference
                // remain.
                val shouldShowHabitName = habitName.isNotEmpty() && habitName != "-"

                // Holds 24 candidates: 7 for NONE_DONE_NONE_PLANNED, 5 each for the two mixed
                // cases and 7 for SOME_DONE_SOME_PLANNED. Each case has at least two templates
                // without a name reference, so the filter never empties for a chosen case and
                // randomOrNull returns a template. All titles are resolved before filtering. The
                // prefix and suffix are joined to the title later, in showHabitNotification.
                listOf(
                    HabitNotification(
                        title = habitReminderInteractor.getResourceRetriever().getFormattedString(R.string.habit_reminder_none_done_none_planned_named_1, userName),
                        case = Case.NONE_DONE_NONE_PLANNED,
                        hasNameReference = true,
                        suffix = " \uD83D\uDCC6"
                    ),
                    HabitNotification(
                        title = habitReminderInteractor.getResourceRetriever().getString(R.string.habit_reminder_none_done_none_planned_1),
                        case = Case.NONE_DONE_NONE_PLANNED,
                        suffix = " \uD83D\uDCA8"
                    ),
                    HabitNotification(
                        title = habitReminderInteractor.getResourceRetriever().getString(R.string.habit_reminder_none_done_none_planned_2),
                        case = Case.NONE_DONE_NONE_PLANNED,
                        suffix = " \uD83D\uDCC8"
                    ),
                    HabitNotification(
                        title = habitReminderInteractor.getResourceRetriever().getString(R.string.habit_reminder_none_done_none_planned_3),
                        case = Case.NONE_DONE_NONE_PLANNED,
                        suffix = " \uD83D\uDD25"
                    ),
                    HabitNotification(
                        title = habitReminderInteractor.getResourceRetriever().getString(R.string.habit_reminder_none_done_none_planned_4),
                        case = Case.NONE_DONE_NONE_PLANNED,
                        suffix = " \u2600"
                    ),
                    HabitNotification(
                        title = habitReminderInteractor.getResourceRetriever().getString(R.string.habit_reminder_none_done_none_planned_5),
                        case = Case.NONE_DONE_NONE_PLANNED,
                        suffix = " \uD83D\uDCAA"
                    ),
                    HabitNotification(
                        title = habitReminderInteractor.getResourceRetriever().getString(R.string.habit_reminder_none_done_none_planned_6),
                        case = Case.NONE_DONE_NONE_PLANNED,
                        suffix = " \uD83C\uDFC6"
                    ),

                    HabitNotification(
                        title = habitReminderInteractor.getResourceRetriever().getFormattedString(R.string.habit_reminder_none_done_some_planned_named_1, userName),
                        case = Case.NONE_DONE_SOME_PLANNED,
                        hasNameReference = true,
                        suffix = " \uD83D\uDCAA",
                    ),
                    HabitNotification(
                        title = habitReminderInteractor.getResourceRetriever().getFormattedString(R.string.habit_reminder_none_done_some_planned_named_2, userName),
                        case = Case.NONE_DONE_SOME_PLANNED,
                        hasNameReference = true,
                        suffix = " \uD83D\uDE4C"
                    ),
                    HabitNotification(
                        title = habitReminderInteractor.getResourceRetriever().getFormattedString(R.string.habit_reminder_none_done_some_planned_named_3, userName),
                        case = Case.NONE_DONE_SOME_PLANNED,
                        hasNameReference = true,
                        prefix = "\uD83D\uDEA8 "
                    ),
                    HabitNotification(
                        title = habitReminderInteractor.getResourceRetriever().getString(R.string.habit_reminder_none_done_some_planned_1),
                        case = Case.NONE_DONE_SOME_PLANNED,
                        suffix = " \uD83D\uDCAA"
                    ),
                    HabitNotification(
                        title = habitReminderInteractor.getResourceRetriever().getString(R.string.habit_reminder_none_done_some_planned_2),
                        case = Case.NONE_DONE_SOME_PLANNED,
                        suffix = " \uD83D\uDCAA"
                    ),

                    HabitNotification(
                        title = habitReminderInteractor.getResourceRetriever().getFormattedString(R.string.habit_reminder_some_done_none_planned_1_named, userName),
                        case = Case.SOME_DONE_NONE_PLANNED,
                        hasNameReference = true,
                        suffix = " \uD83D\uDCAA",
                    ),
                    HabitNotification(
                        title = habitReminderInteractor.getResourceRetriever().getString(R.string.habit_reminder_some_done_none_planned_1),
                        case = Case.SOME_DONE_NONE_PLANNED,
                        suffix = " ⚡"
                    ),
                    HabitNotification(
                        title = habitReminderInteractor.getResourceRetriever().getString(R.string.habit_reminder_some_done_none_planned_2),
                        case = Case.SOME_DONE_NONE_PLANNED,
                        suffix = " \uD83D\uDCC6"
                    ),
                    HabitNotification(
                        title = habitReminderInteractor.getResourceRetriever().getString(R.string.habit_reminder_some_done_none_planned_3),
                        case = Case.SOME_DONE_NONE_PLANNED,
                        prefix = "\uD83D\uDEA8 ",
                        suffix = " \uD83C\uDFC6"
                    ),
                    HabitNotification(
                        title = habitReminderInteractor.getResourceRetriever().getString(R.string.habit_reminder_some_done_none_planned_4),
                        case = Case.SOME_DONE_NONE_PLANNED,
                        suffix = " \uD83D\uDC63"
                    ),

                    HabitNotification(
                        title = habitReminderInteractor.getResourceRetriever().getFormattedString(R.string.habit_reminder_some_done_some_planned_named_1, userName),
                        case = Case.SOME_DONE_SOME_PLANNED,
                        hasNameReference = true,
                        suffix = " \uD83C\uDFC6",
                    ),
                    HabitNotification(
                        title = habitReminderInteractor.getResourceRetriever().getFormattedString(R.string.habit_reminder_some_done_some_planned_named_2, userName),
                        case = Case.SOME_DONE_SOME_PLANNED,
                        hasNameReference = true,
                        suffix = " \uD83D\uDE4C"
                    ),
                    HabitNotification(
                        title = habitReminderInteractor.getResourceRetriever().getFormattedString(R.string.habit_reminder_some_done_some_planned_named_3, userName),
                        case = Case.SOME_DONE_SOME_PLANNED,
                        hasNameReference = true,
                        suffix = " \uD83D\uDE0E"
                    ),
                    HabitNotification(
                        title = habitReminderInteractor.getResourceRetriever().getFormattedString(R.string.habit_reminder_some_done_some_planned_named_4, userName),
                        case = Case.SOME_DONE_SOME_PLANNED,
                        hasNameReference = true,
                        prefix = "\uD83D\uDEA8 "
                    ),
                    HabitNotification(
                        title = habitReminderInteractor.getResourceRetriever().getString(R.string.habit_reminder_some_done_some_planned_1),
                        case = Case.SOME_DONE_SOME_PLANNED,
                        suffix = " \uD83D\uDC63"
                    ),
                    HabitNotification(
                        title = habitReminderInteractor.getResourceRetriever().getString(R.string.habit_reminder_some_done_some_planned_2),
                        case = Case.SOME_DONE_SOME_PLANNED,
                        suffix = " \uD83D\uDCAA"
                    ),
                    HabitNotification(
                        title = habitReminderInteractor.getResourceRetriever().getString(R.string.habit_reminder_some_done_some_planned_3),
                        case = Case.SOME_DONE_SOME_PLANNED,
                        suffix = " \uD83D\uDCAB"
                    )
                ).filter { notification ->
                    notification.case == case && (shouldShowHabitName || !notification.hasNameReference)
                }.randomOrNull()
            }
        }

        // This id is also the one the workout reminder uses, so a habit message replaces a workout
        // notification that is still shown, and the reverse.
        if (notificationMessage != null) {
            showHabitNotification(notificationMessage, 192671, NotificationType.HABIT)
        }

        // Runs whether or not a progress message was sent. It uses its own id, 192674, so both
        // habit notifications can be shown at once.
        habitReminderInteractor.getCompletedHabitNotification()?.let { completedNotification ->
            showHabitNotification(completedNotification, 192674, NotificationType.HABIT_COMPLETED)
        }
    }

    /**
     * Counts today's non-event activities that are not done. With 3 undone, the plural resource is
     * resolved for quantity 3, and 3 is also its format argument. With 0 undone, only a log line
     * is written.
     */
    suspend fun handleWorkoutReminderRequestActivities() {
        val amountUnDone = findActivitiesForTodayExcludingEvents().count { !it.isDone }

        if (amountUnDone > 0) {
            // This intent is not launched directly; showNotification nests it as the target extra
            // inside the HomeActivity launch intent.
            val intent = HomeActivity.createIntent(context, Timestamp.Factory.now(), false, 0)
            val title = context.getString(R.string.notification_reminder_workout, context.getString(R.string.app_name))
            val text = context.resources.getQuantityString(
                R.plurals.notification_reminder_workout_text,
                amountUnDone,
                amountUnDone
            )

            showNotification(context, intent, title, text, 192671, NotificationType.WORKOUT)
        } else {
            Logger.log("handleWorkoutReminderRequest: no activities planned!")
        }
    }

    /**
     * Keeps only activities whose isEvent is null, so entries carrying an event value never count
     * toward the workout reminder.
     */
    suspend fun findActivitiesForTodayExcludingEvents(): List<Activity> {
        val today = Timestamp.Factory.now()
        return activityRepository.getActivitiesForDay(today, userDetails.getUserId()).filter { it.isEvent == null }
    }

    /**
     * Uses the same app-name title as the workout reminder; only the body text differs, built as
     * prefix, title and suffix joined with no extra separator.
     */
    fun showHabitNotification(habitNotification: HabitNotification, notificationId: Int, type: NotificationType) {
        val intent = HomeActivity.createIntent(context, Timestamp.Factory.now(), false, 0)
        val title = context.getString(R.string.notification_reminder_workout, context.getString(R.string.app_name))
        val text = habitNotification.prefix + habitNotification.title + habitNotification.suffix

        showNotification(context, intent, title, text, notificationId, type)
    }

    /**
     * The passed intent may be null; it is forwarded unchanged as the "extra_target_intent" extra
     * of the launch intent.
     */
    fun showNotification(context: Context, intent: Intent?, title: String?, text: String, notificationId: Int, type: NotificationType) {
        // The same analytics object is attached to the launch intent and tracked below, so both
        // carry identical text, type name and the "local" source.
        val analyticsEvent = NotificationAnalyticsEvent(text, type.technicalName, "local")

        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK; the two
        // together start HomeActivity in a fresh task from outside any activity and clear whatever
        // task was there.
        val contentIntent = HomeActivity.createLaunchIntent(context, true).apply {
            this.action = Intent.ACTION_VIEW
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra("extra_target_intent", intent)
            putExtra("extra_notifications_analytics_data", analyticsEvent)
        }
        // The notification id is the request code, so each notification id has its own PendingIntent
        // slot; the update flag puts the current extras into an earlier intent still held in that slot.
        val pendingIntent = PendingIntent.getActivity(context, notificationId, contentIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)

        // The channel comes from the notification type, so each reminder type follows the channel
        // settings the user chose for that type.
        val notificationBuilder = NotificationCompat.Builder(context, type.notificationChannel)
        val bigTextStyle = NotificationCompat.BigTextStyle().bigText(text)
        // Content text shows one collapsed line, while the big-text style shows the full message
        // when the notification is expanded; auto-cancel dismisses it on tap.
        notificationBuilder.setSmallIcon(R.drawable.exercise_icon_white)
            .setAutoCancel(true)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(bigTextStyle)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setContentIntent(pendingIntent)

        // The vibrate setting defaults to true when unset; when it is false, an empty pattern is
        // set so the notification does not vibrate.
        if (ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase, "profile.vibrate_on_push", true)) {
            notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE)
        } else {
            notificationBuilder.setVibrate(LongArray(0))
        }

        // Tracking happens for every notification this method posts, just before notify.
        analyticsInteractor.track(AnalyticsEvent.ACTION_APP_CREATE_NOTIFICATION, analyticsEvent.getAnalyticsParams())

        val notificationManager = NotificationManagerCompat.from(context)
        // Posting with an id that is already showing replaces that notification instead of adding
        // a second one.
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    companion object {
        /**
         * No alarm type handled in onReceive is 0, so this default makes a broadcast without
         * "alarm_type" do nothing.
         */
        private const val defaultIndex: Int = 0
    }
}
