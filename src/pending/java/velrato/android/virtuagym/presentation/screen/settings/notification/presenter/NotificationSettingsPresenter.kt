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

    lateinit var view: NotificationSettingsView

    @Inject
    lateinit var model: NotificationSettingsModel
    private val subscriptions = CompositeSubscription()

    // Asks for the exact alarm permission when reminders are active but exact alarms may not be scheduled
    fun checkAlarmPermission() {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!alarmManager.canScheduleExactAlarms()) {
                // On Android S and later, exact alarms need the user's grant. The dialog is only
                // offered when some reminder could need one: an active reminder, or joined-event
                // reminders, which default to enabled when the preference was never written.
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
        // Rescheduling runs in the presenter scope, while the new lead time is written to
        // preferences first so the scheduler reads the new value.
        presenterScope.launch {
            reminderNotificationController.scheduleJoinedEventsReminders()
        }
        view.setJoinedEventsReminderInAdvance(reminderInAdvance)
    }

    fun onNotificationsChecked(isEnabled: Boolean) {
        VelratoAppBase.getSharedPreferences().putBoolean("notifications_enabled", isEnabled)
        // Turning notifications off drops the device token at once and goes on with an
        // already-finished Single. Turning them on waits for a token refresh before the reminder
        // and push options are enabled.
        val deviceTokenRequest = if (!isEnabled) {
            DeviceRegistrationDataMapper.deleteToken()
            Single.just(0)
        } else {
            model.deviceRegistrationDataMapper.refreshTokenAsync()
        }
        // The view is only updated once the token request succeeds. The subscription is kept so
        // that onViewPaused can clear it and drop a callback that is still pending.
        val subscription = deviceTokenRequest.subscribeOnSuccess {
            // Activity reminders count as available if the current club or any other club has the
            // activity calendar. Habit reminders depend on any club having habits. The master
            // switch must also be on for either.
            val reportAchievements = clubFeatures.isActivityCalendarEnabled || ClubFeatures.isFeatureEnabledByAnyClub(ClubFeatureOption.ACTIVITY_CALENDAR)
            model.setActivityRemindersEnabled(reportAchievements && isEnabled)
            model.setHabitRemindersEnabled(ClubFeatures.isFeatureEnabledByAnyClub(ClubFeatureOption.HABITS) && isEnabled)
            if (isEnabled) {
                view.enableReminderOptions()
                view.enablePushOptions()
            } else {
                view.disableReminderOptions()
                view.disablePushOptions()
            }
        }

        subscriptions.add(subscription)
    }

    fun onViewResumed() {
        if (networkDetector.isConnected()) {
            view.enableOnlineSettings()
            view.hideOfflineWarning()
        } else {
            view.disableOnlineSettings()
            view.showOfflineWarning()
        }
        NotificationManagerCompat.from(VelratoAppBase.app.applicationContext).run {
            if (areNotificationsEnabled()) {
                view.hideSystemNotificationsDisabledWarning()
            } else {
                view.showSystemNotificationsDisabledWarning()
            }
        }
        if (clubFeatures.isActivityCalendarEnabled || ClubFeatures.isFeatureEnabledByAnyClub(ClubFeatureOption.ACTIVITY_CALENDAR)) {
            view.showActivityCalendarReminders()
        } else {
            view.hideActivityCalendarReminders()
        }

        if (ClubFeatures.isFeatureEnabledByAnyClub(ClubFeatureOption.HABITS)) {
            view.showHabitReminders()
        } else {
            view.hideHabitReminders()
        }

        checkAlarmPermission()

        view.setNotificationsChecked(model.areNotificationsEnabled())

        view.setVibrateOnPushChecked(VelratoAppBase.getSharedPreferences().getBoolean("profile.vibrate_on_push", true))

        // The loader is only shown when notifications are on. It is hidden again after loading
        // whether the load succeeded or failed.
        if (model.areNotificationsEnabled()) {
            view.showLoader()
        }

        presenterScope.launch {
            // This is read before the settings are loaded, so the warning shown after loading
            // reflects the state at resume time.
            val reminderDisabled = reminderNotificationController.isReminderDisabled()
            try {
                // A failed load is logged and swallowed. The controls are still enabled or
                // disabled below from the stored notifications flag, so the screen stays usable
                // offline.
                val settings = model.loadUserSettings()
                bindSettings(settings)
                // The offline warning set earlier from network state is cleared once settings
                // load, because a successful load proves the server was reachable.
                view.hideOfflineWarning()
            } catch (throwable: Throwable) {
                Logger.logException(throwable)
            }
            view.hideLoader()
            if (model.areNotificationsEnabled()) {
                view.enableReminderOptions()
            } else {
                view.disableReminderOptions()
            }

            if (model.areNotificationsEnabled()) {
                view.enablePushOptions()
            } else {
                view.disablePushOptions()
            }
            if (reminderDisabled) {
                view.showRemindersDisabledWarning()
            } else {
                view.hideRemindersDisabledWarning()
            }
        }

        analyticsInteractor.trackScreen(AnalyticsScreen.SETTINGS_NOTFICATIONS)
    }

    fun onViewPaused() {
        // Store whatever notification settings we currently have
        CoroutineScope(Dispatchers.IO).launch {
            model.saveSettings()
        }

        // Clearing leaves the CompositeSubscription usable, so later toggles after a resume can
        // add new subscriptions.
        subscriptions.clear()
    }

    fun bindSettings(settings: UserSettings) {
        // The workout reminder defaults to 16:00 and the goal reminder to 18:00 when no hour or
        // minute has been stored under these keys.
        var activityReminder = ReminderNotificationController.getReminderTime(
            16,
            "usersettings.reminder.workout.hourofday",
            "usersettings.reminder.workout.minute"
        )
        val is24Hours = DateFormat.is24HourFormat(VelratoAppBase.app.applicationContext)
        view.setWorkoutReminderTime(formatTime(activityReminder.hour, activityReminder.minute, is24Hours))
        view.setJoinedEventsReminderInAdvance(ReminderNotificationController.getJoinedEventsReminderInAdvance())

        activityReminder = ReminderNotificationController.getReminderTime(
            18,
            "usersettings.reminder.goals.hourofday",
            "usersettings.reminder.goals.minute"
        )
        view.setGoalReminderTime(
            formatTime(
                activityReminder.hour,
                activityReminder.minute,
                DateFormat.is24HourFormat(VelratoAppBase.app.applicationContext)
            )
        )

        // Each push option is stored as an integer. Only 1 counts as checked, so any other value,
        // including an unset one, shows as unchecked.
        var value = settings.getValue(PUSH_SCHEDULE_EVENT_BOOKING)
        view.setEventBookingChecked(value == 1)
        value = settings.getValue(PUSH_SOCIAL_LIKES)
        view.setLikesChecked(value == 1)
        value = settings.getValue(PUSH_SOCIAL_COMMENT_AFTER_GROUP_MSG)
        view.setCommentAfterGroupMessageChecked(value == 1)
        value = settings.getValue(PUSH_SOCIAL_COMMENT_AFTER_BLOG)
        view.setCommentAfterBlogChecked(value == 1)
        value = settings.getValue(PUSH_SOCIAL_COMMENT_AFTER_GROUP_COMMENT)
        view.setCommentAfterGroupCommentChecked(value == 1)
        value = settings.getValue(PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT)
        view.setCommentAfterBlogCommentChecked(value == 1)
        value = settings.getValue(PUSH_SOCIAL_PRIVATE_MESSAGE)
        view.setPrivateMessageChecked(value == 1)
        value = settings.getValue(PUSH_SOCIAL_NEW_GROUP_MSG)
        view.setNewGroupMessageChecked(value == 1)
        value = settings.getValue(PUSH_SOCIAL_NEW_FOLLOWER)
        view.setNewFollowerChecked(value == 1)
        value = settings.getValue(PUSH_SOCIAL_PROFILE_REACTION)
        view.setProfileReactionChecked(value == 1)
        value = settings.getValue(PUSH_SOCIAL_ACHIEVEMENT)
        view.setAchievementChecked(value == 1)
    }

    companion object {

        private fun formatTime(hour: Int, minute: Int, is24Hours: Boolean): String {
            return if (is24Hours) {
                // Locale.ENGLISH keeps digits ASCII whatever the device locale. Minutes are
                // zero-padded to two places, so 9:05 stays "9:05" and not "9:5".
                String.format(
                    Locale.ENGLISH,
                    "%d:%02d",
                    hour, minute
                )
            } else {
                // Midnight is shown as 12 in the 12-hour clock, so 0:05 becomes "12:05am", and
                // 16:30 is 16 % 12 = 4, shown as "4:30pm".
                val newHour = if (hour == 0) 12 else hour % 12
                val _am = if (hour >= 12) "pm" else "am"
                String.format(
                    Locale.ENGLISH,
                    "%d:%02d%s",
                    newHour, minute, _am
                )
            }
        }
    }
}
