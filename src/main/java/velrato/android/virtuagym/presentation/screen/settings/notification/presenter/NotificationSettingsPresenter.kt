/*
 * Runs the notification settings screen: it reads device, club and stored state, decides which
 * reminder rows and push checkboxes the view shows, and writes the user's choices to shared
 * preferences or the model. onViewResumed shows a loader, fetches the push settings in
 * presenterScope and fills the view through bindSettings. The push checkbox changes stay in the
 * model until onViewPaused sends them on an IO coroutine. Reminder time changes are saved to
 * preferences and rescheduled at once through ReminderNotificationController. The view must be
 * assigned before any method here is called, since it is not injected.
 */
package velrato.android.virtuagym.presentation.screen.settings.notification.presenter

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import androidx.core.app.NotificationManagerCompat
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.domain.model.usersettings.UserSettings
import velrato.android.common.domain.model.usersettings.UserSettings.UserSettingsOption.*
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.notification.reminder.ReminderNotificationController
import velrato.android.virtuagym.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.virtuagym.presentation.screen.settings.notification.model.NotificationSettingsModel
import velrato.android.virtuagym.presentation.screen.settings.notification.model.ReminderInAdvance
import velrato.android.virtuagym.presentation.screen.settings.notification.view.NotificationSettingsView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rx.Single
import rx.subscriptions.CompositeSubscription
import java.util.Locale
import javax.inject.Inject

class NotificationSettingsPresenter
@Inject
constructor() : ScreenPresenter() {

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var reminderNotificationController: ReminderNotificationController

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    @Inject
    lateinit var context: Context

    // Not injected, so whoever creates this presenter has to set it first; every handler below
    // dereferences it and would throw UninitializedPropertyAccessException otherwise.
    lateinit var view: NotificationSettingsView

    @Inject
    lateinit var model: NotificationSettingsModel
    // Holds the pending device token request from onNotificationsChecked; onViewPaused clears it,
    // so a request still running when the screen pauses no longer updates the view.
    private val subscriptions = CompositeSubscription()

    // Asks for the exact alarm permission when reminders are active but exact alarms may not be scheduled
    fun checkAlarmPermission() {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!alarmManager.canScheduleExactAlarms()) {
                // True here short-circuits the preference read, so the dialog shows whenever
                // hasActiveReminders reports active reminders; otherwise the booked events flag
                // decides, defaulting to true when it was never stored.
                val userSetToNever = reminderNotificationController.hasActiveReminders()
                val userSetToNeverForJoinedEvents = if (userSetToNever) {
                    userSetToNever
                } else {
                    VelratoAppBase.getSharedPreferences().getBoolean("usersettings.reminder.joined_events.enabled", true)
                }
                if (userSetToNeverForJoinedEvents) {
                    view.showExactAlarmPermissionDialog()
                }
            }
        }
    }

    fun onJoinedEventsReminderOptionPicked(reminderInAdvance: ReminderInAdvance) {
        VelratoAppBase.getSharedPreferences().put(reminderInAdvance.timeInSeconds, "usersettings.reminder.joined_events.seconds_in_advance")
        // Scheduling runs in presenterScope while the label is updated right away, so the text
        // does not wait for the reminders to be rescheduled.
        presenterScope.launch {
            reminderNotificationController.scheduleJoinedEventsReminders()
        }
        view.setBookedEventReminderText(reminderInAdvance)
    }

    fun onNotificationsChecked(isEnabled: Boolean) {
        VelratoAppBase.getSharedPreferences().putBoolean("notifications_enabled", isEnabled)
        // Both branches yield a Single so the same success block updates the view; on disable the
        // token is deleted synchronously and Single.just(0) succeeds at once.
        val deviceTokenRequest = if (!isEnabled) {
            DeviceRegistrationDataMapper.deleteToken()
            Single.just(0)
        } else {
            // On enable the view changes only after the token refresh succeeds.
            model.deviceRegistrationDataMapper.refreshTokenAsync()
        }
        val subscription = deviceTokenRequest.subscribeOnSuccess {
            // The workout reminder needs the activity calendar, either on this club's features or
            // on any club; it is then enabled only if push notifications are on.
            val reportAchievements = clubFeatures.isActivityCalendarEnabled || ClubFeatures.isFeatureEnabledByAnyClub(ClubFeatureOption.ACTIVITY_CALENDAR)
            model.setWorkoutReminderEnabled(reportAchievements && isEnabled)
            model.setGoalsReminderEnabled(ClubFeatures.isFeatureEnabledByAnyClub(ClubFeatureOption.HABITS) && isEnabled)
            if (isEnabled) {
                view.showWorkoutReminder()
                view.showPushCheckboxes()
            } else {
                view.hideWorkoutReminder()
                view.hidePushCheckboxes()
            }
        }

        // Kept so onViewPaused can cancel a refresh that has not finished.
        subscriptions.add(subscription)
    }

    fun onViewResumed() {
        // A first guess from connectivity alone; the coroutine below overwrites the checkbox
        // visibility with the app's own notifications flag once loading ends.
        if (networkDetector.isConnected()) {
            view.showPushCheckboxes()
            view.hideNoConnection()
        } else {
            view.hidePushCheckboxes()
            view.showNoConnection()
        }
        // The system permission for the app is separate from the in-app switch, so the warning
        // text reflects whether Android will show notifications at all.
        NotificationManagerCompat.from(VelratoAppBase.app.applicationContext).run {
            if (areNotificationsEnabled()) {
                view.hideNotificationsDisabledText()
            } else {
                view.showNotificationsDisabledText()
            }
        }
        if (clubFeatures.isActivityCalendarEnabled || ClubFeatures.isFeatureEnabledByAnyClub(ClubFeatureOption.ACTIVITY_CALENDAR)) {
            view.showActivityReminders()
        } else {
            view.hideJoinedEventReminder()
        }

        if (ClubFeatures.isFeatureEnabledByAnyClub(ClubFeatureOption.HABITS)) {
            view.showGoalsReminder()
        } else {
            view.hideGoalsReminder()
        }

        checkAlarmPermission()

        view.setNotificationsEnabled(model.areNotificationsEnabled())

        view.setVibrateSwitchChecked(VelratoAppBase.getSharedPreferences().getBoolean("profile.vibrate_on_push", true))

        // The loader is only shown when settings will matter, but the fetch below runs either way
        // and always hides it.
        if (model.areNotificationsEnabled()) {
            view.showLoader()
        }

        presenterScope.launch {
            // Read before the fetch, so the disabled text is decided from the controller's state
            // at resume time rather than after loading.
            val reminderDisabled = reminderNotificationController.isReminderDisabled()
            try {
                val settings = model.getPushNotificationSettings()
                bindSettings(settings)
                view.hideNoConnection()
            } catch (throwable: Throwable) {
                Logger.logException(throwable)
            }
            view.hideLoader()
            if (model.areNotificationsEnabled()) {
                view.showWorkoutReminder()
            } else {
                view.hideWorkoutReminder()
            }

            if (model.areNotificationsEnabled()) {
                view.showPushCheckboxes()
            } else {
                view.hidePushCheckboxes()
            }
            if (reminderDisabled) {
                view.showNotificationsDisabledText()
            }
        }

        // Tracked on every resume, not only on the first display.
        analyticsInteractor.trackScreen(AnalyticsScreen.SETTINGS_NOTFICATIONS)
    }

    fun loadPreferences() {
        view.setVibrateSwitchChecked(VelratoAppBase.getSharedPreferences().getBoolean("profile.vibrate_on_push", true))
        view.setNotificationsEnabled(model.areNotificationsEnabled())
    }

    fun onVibrateSwitchClicked(isChecked: Boolean) {
        VelratoAppBase.getSharedPreferences().putBoolean("profile.vibrate_on_push", isChecked)
    }

    fun onWorkoutReminderCheckedChanged(isChecked: Boolean) {
        model.setWorkoutReminderEnabled(isChecked)
        // Turning a reminder on may need exact alarms, so the permission check runs only on the
        // checked transition.
        if (isChecked) checkAlarmPermission()
    }

    fun onGoalsReminderCheckedChanged(isChecked: Boolean) {
        model.setGoalsReminderEnabled(isChecked)
        if (isChecked) checkAlarmPermission()
    }

    /** Only the local flag; the reminders of booked classes follow it when they are scheduled. */
    fun onBookedEventsReminderCheckedChanged(isChecked: Boolean) {
        VelratoAppBase.getSharedPreferences().putBoolean("usersettings.reminder.joined_events.enabled", isChecked)
        if (isChecked) checkAlarmPermission()
    }

    /** The push options are kept in the loaded settings and sent when the screen pauses. */
    fun onSetPushCheckboxCheckedChanged(option: UserSettings.UserSettingsOption, isChecked: Boolean) {
        model.setNotificationSetting(option, isChecked)
    }

    fun onSetWorkoutReminderClicked() {
        // The same 16 and keys are passed in bindSettings, so the picker opens at the time the
        // label shows; goals use 18 in both places.
        val time = ReminderNotificationController.getReminderTime(16, "usersettings.reminder.workout.hourofday", "usersettings.reminder.workout.minute")
        view.showWorkoutTimePicker(time.hour, time.minute)
    }

    fun onSetGoalReminderClicked() {
        val time = ReminderNotificationController.getReminderTime(18, "usersettings.reminder.goals.hourofday", "usersettings.reminder.goals.minute")
        view.showGoalsTimePicker(time.hour, time.minute)
    }

    fun onSetBookedEventReminderClicked() {
        // The picker gets the currently stored lead time so it can start at the saved choice.
        view.showBookedEventReminderPicker(ReminderNotificationController.getJoinedEventsReminderInAdvance())
    }

    fun onWorkoutReminderTimePicked(hour: Int, minute: Int) {
        VelratoAppBase.getSharedPreferences().put(hour, "usersettings.reminder.workout.hourofday")
        VelratoAppBase.getSharedPreferences().put(minute, "usersettings.reminder.workout.minute")
        // The label follows the device's 24-hour setting, and the reminder is rescheduled on the
        // calling thread, unlike the joined events reminder which is launched in presenterScope.
        view.setWorkoutReminderText(formatTime(hour, minute, DateFormat.is24HourFormat(context)))
        reminderNotificationController.scheduleWorkoutReminder()
    }

    fun onGoalsReminderTimePicked(hour: Int, minute: Int) {
        VelratoAppBase.getSharedPreferences().put(hour, "usersettings.reminder.goals.hourofday")
        VelratoAppBase.getSharedPreferences().put(minute, "usersettings.reminder.goals.minute")
        view.setGoalsReminderText(formatTime(hour, minute, DateFormat.is24HourFormat(context)))
        reminderNotificationController.scheduleGoalsReminder()
    }

    /** Sends the user to the app's page in the system settings, where notifications are allowed. */
    fun goToNotificationSettings() {
        externalActionHandler.openSettings()
    }

    fun onViewPaused() {
        // Store whatever notification settings we currently have
        CoroutineScope(Dispatchers.IO).launch {
            model.sendPutRequestForNotificationSettings()
        }

        // Clears rather than unsubscribes, so the composite stays usable after the next resume.
        subscriptions.clear()
    }

    fun bindSettings(settings: UserSettings) {
        // Reused for the goals time below; only the formatted text is kept, so reassigning loses
        // nothing.
        var activityReminder = ReminderNotificationController.getReminderTime(
            16,
            "usersettings.reminder.workout.hourofday",
            "usersettings.reminder.workout.minute"
        )
        val is24Hours = DateFormat.is24HourFormat(VelratoAppBase.app.applicationContext)
        view.setWorkoutReminderText(formatTime(activityReminder.hour, activityReminder.minute, is24Hours))
        view.setBookedEventReminderText(ReminderNotificationController.getJoinedEventsReminderInAdvance())

        activityReminder = ReminderNotificationController.getReminderTime(
            18,
            "usersettings.reminder.goals.hourofday",
            "usersettings.reminder.goals.minute"
        )
        view.setGoalsReminderText(
            formatTime(
                activityReminder.hour,
                activityReminder.minute,
                DateFormat.is24HourFormat(VelratoAppBase.app.applicationContext)
            )
        )

        // Each option maps to its checkbox as checked only when the value is exactly 1; any other
        // value leaves the box unchecked.
        var value = settings.getValue(PUSH_SCHEDULE_EVENT_BOOKING)
        view.setScheduleEventChecked(value == 1)
        value = settings.getValue(PUSH_SOCIAL_LIKES)
        view.setCheckboxLikeChecked(value == 1)
        value = settings.getValue(PUSH_SOCIAL_COMMENT_AFTER_GROUP_MSG)
        view.setSocialCommentsGroupMessagesChecked(value == 1)
        value = settings.getValue(PUSH_SOCIAL_COMMENT_AFTER_BLOG)
        view.setSocialCommentsBlogChecked(value == 1)
        value = settings.getValue(PUSH_SOCIAL_COMMENT_AFTER_GROUP_COMMENT)
        view.setSocialNewGroupMessageCommentChecked(value == 1)
        value = settings.getValue(PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT)
        view.setSocialCommentsBlogCommentChecked(value == 1)
        value = settings.getValue(PUSH_SOCIAL_PRIVATE_MESSAGE)
        view.setSocialPrivateMessageChecked(value == 1)
        value = settings.getValue(PUSH_SOCIAL_NEW_GROUP_MSG)
        view.setSocialNewGroupMessageChecked(value == 1)
        value = settings.getValue(PUSH_SOCIAL_NEW_FOLLOWER)
        view.setSocialFollowerChecked(value == 1)
        value = settings.getValue(PUSH_SOCIAL_PROFILE_REACTION)
        view.setSocialNewProfileMessageChecked(value == 1)
        value = settings.getValue(PUSH_SOCIAL_ACHIEVEMENT)
        view.setSocialAchievementChecked(value == 1)
    }

    companion object {

        /**
         * Formats with Locale.ENGLISH so digits and the am/pm suffix do not change with the device
         * language.
         */
        fun formatTime(hour: Int, minute: Int, is24Hours: Boolean): String {
            return if (is24Hours) {
                String.format(
                    Locale.ENGLISH,
                    "%d:%02d",
                    hour, minute
                )
            } else {
                // Midnight and noon map to 12 instead of 0: hour 0 gives 12 with "am", hour 12
                // gives 12 with "pm", and 13 with minute 7 gives "1:07pm".
                val newHour = if (hour % 12 == 0) 12 else hour % 12
                val amPm = if (hour >= 12) "pm" else "am"
                String.format(
                    Locale.ENGLISH,
                    "%d:%02d%s",
                    newHour, minute, amPm
                )
            }
        }
    }
}
