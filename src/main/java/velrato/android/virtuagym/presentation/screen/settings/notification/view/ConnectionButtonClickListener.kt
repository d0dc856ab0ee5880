/*
 * Sends each switch change on the notification settings screen to the presenter or its model,
 * chosen by an index fixed when the listener is built. Most indexes flip one push option in the
 * model's cached server settings, which stays local until sendPutRequestForNotificationSettings
 * sends it. Index 0 goes to the presenter's onNotificationsChecked. Indexes 1 and 9 only write
 * local boolean preferences. Indexes 7 and 8 switch the workout and goals reminders. Turning on 7,
 * 8 or 9 also asks the presenter to check the alarm permission.
 */
package velrato.android.virtuagym.presentation.screen.settings.notification.view

import android.widget.CompoundButton
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.usersettings.UserSettings

/**
 * The index must match the switch the listener is attached to; this when is the only place that
 * mapping lives.
 */
class ConnectionButtonClickListener(private val activity: NotificationSettingsActivity, private val index: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Any index not listed, for example 15, falls to the else branch and toggles
        // PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT.
        when (index) {
            0 -> activity.presenter.onNotificationsChecked(isChecked)
            1 -> {
                activity.presenter.model
                // Vibrate-on-push is kept only as a local preference and is not part of the server
                // settings.
                ActivityDefinitionUtils.setBooleanSetting(VelratoAppBase.Companion, "profile.vibrate_on_push", isChecked)
            }
            2 -> activity.presenter.model.setNotificationSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_PRIVATE_MESSAGE, isChecked)
            3 -> activity.presenter.model.setNotificationSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_NEW_GROUP_MSG, isChecked)
            4 -> activity.presenter.model.setNotificationSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_NEW_FOLLOWER, isChecked)
            5 -> activity.presenter.model.setNotificationSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_PROFILE_REACTION, isChecked)
            6 -> activity.presenter.model.setNotificationSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_ACHIEVEMENT, isChecked)
            7 -> {
                with(activity.presenter) {
                    model.setWorkoutReminderEnabled(isChecked)
                    // The permission is checked only when enabling, because disabling just cancels
                    // the reminder.
                    if (isChecked) {
                        checkAlarmPermission()
                    }
                }
            }
            8 -> {
                with(activity.presenter) {
                    model.setGoalsReminderEnabled(isChecked)
                    if (isChecked) {
                        checkAlarmPermission()
                    }
                }
            }
            9 -> {
                with(activity.presenter) {
                    model
                    // The joined-events reminder only has its flag written here; nothing is
                    // scheduled or cancelled in this branch.
                    ActivityDefinitionUtils.setBooleanSetting(VelratoAppBase.Companion, "usersettings.reminder.joined_events.enabled", isChecked)
                    if (isChecked) {
                        checkAlarmPermission()
                    }
                }
            }
            10 -> activity.presenter.model.setNotificationSetting(UserSettings.UserSettingsOption.PUSH_SCHEDULE_EVENT_BOOKING, isChecked)
            11 -> activity.presenter.model.setNotificationSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_LIKES, isChecked)
            12 -> activity.presenter.model.setNotificationSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_GROUP_MSG, isChecked)
            13 -> activity.presenter.model.setNotificationSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_BLOG, isChecked)
            14 -> activity.presenter.model.setNotificationSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_GROUP_COMMENT, isChecked)
            else -> activity.presenter.model.setNotificationSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT, isChecked)
        }
    }

}
