/*
 * Loads the user's notification settings from the server, caches them, edits them in memory and
 * sends them back, and also turns the local workout and goals reminders on or off. Call
 * getPushNotificationSettings first. setNotificationSetting and
 * sendPutRequestForNotificationSettings work only on the cached userSettings, and both silently do
 * nothing while it is null. Switching a reminder writes a local boolean preference and then either
 * schedules the reminder or cancels it by its notification id.
 */
package velrato.android.virtuagym.presentation.screen.settings.notification.model

import androidx.core.app.NotificationManagerCompat
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester
import velrato.android.common.domain.model.usersettings.UserSettings
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.notification.reminder.ReminderNotificationController
import velrato.android.virtuagym.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import javax.inject.Inject

class NotificationSettingsModel @Inject constructor() {

    @Inject
    lateinit var userSettingsRequester: UserSettingsRequester

    @Inject
    lateinit var deviceRegistrationDataMapper: DeviceRegistrationDataMapper

    @Inject
    lateinit var reminderNotificationController: ReminderNotificationController

    /**
     * Cached server settings; null until getPushNotificationSettings returns successfully.
     */
    var userSettings: UserSettings? = null

    suspend fun getPushNotificationSettings(): UserSettings {
        // The `!!` throws a NullPointerException if the requester yields null, and the cache then
        // keeps its previous value.
        val userSettings = userSettingsRequester.get()!!
        this.userSettings = userSettings
        return userSettings
    }

    fun setNotificationSetting(settingsOption: UserSettings.UserSettingsOption, value: Boolean) {
        // The settings map stores integers, so true is stored as 1 and false as 0. put replaces
        // any earlier value for the option, so only the last toggle counts.
        val iValue = if (value) 1 else 0
        userSettings?.let { it.settings.put(settingsOption, iValue) }
    }

    fun setWorkoutReminderEnabled(isEnabled: Boolean) {
        // The flag is stored under its preference key before the reminder is scheduled or
        // cancelled, so it is written in both branches.
        ActivityDefinitionUtils.setBooleanSetting(VelratoAppBase.Companion, "usersettings.reminder.workout.enabled", isEnabled)
        if (isEnabled) {
            reminderNotificationController.scheduleWorkoutReminder()
        } else {
            // Notification id of the workout reminder
            reminderNotificationController.cancelReminder(192671)
            Logger.debug("cancelWorkoutReminder: reminder for workouts cancelled")
        }
    }

    fun setGoalsReminderEnabled(isEnabled: Boolean) {
        ActivityDefinitionUtils.setBooleanSetting(VelratoAppBase.Companion, "usersettings.reminder.goals.enabled", isEnabled)
        if (isEnabled) {
            reminderNotificationController.scheduleGoalsReminder()
        } else {
            // Notification id of the goals reminder
            reminderNotificationController.cancelReminder(192672)
            Logger.debug("cancelGoalsReminders: reminder for goals cancelled")
        }
    }

    /**
     * True only when a push token exists and the system allows notifications
     * for the app.
     */
    fun areNotificationsEnabled(): Boolean {
        val registrationData = DeviceRegistrationDataMapper.loadRegistration()
        // A stored registration token is taken to mean the device can receive push; without one,
        // the system notification check is skipped and false is returned.
        val deviceHasInstalledPushProvider: Boolean = registrationData.registrationToken != null
        if (deviceHasInstalledPushProvider) {
            val notificationManager = NotificationManagerCompat.from(VelratoAppBase.getAppComponent().applicationContext)
            val areEnabled = notificationManager.areNotificationsEnabled()
            if (areEnabled) {
                return true
            }
        }
        return false
    }

    suspend fun sendPutRequestForNotificationSettings() {
        // Nothing is sent when no settings have been loaded.
        userSettings?.let {
            // Any exception from put is caught and logged, so the caller never sees the failure
            // and the cached settings stay as edited.
            kotlin.runCatching {
                userSettingsRequester.put(it)
                Logger.debug("Notification settings sent")
            }.onFailure { ex ->
                Logger.error(ex)
            }
        }
    }
}
