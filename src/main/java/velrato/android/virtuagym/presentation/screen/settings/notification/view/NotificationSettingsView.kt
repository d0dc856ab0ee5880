/*
 * Defines the screen operations that the presenter and the listeners call through
 * `presenter.view`. They fall into setters that mirror stored switch states and texts, show/hide
 * pairs for the sections, the loader and the no-connection state, and dialogs for picking reminder
 * times, picking the booked-event lead time and granting exact-alarm permission.
 */
package velrato.android.virtuagym.presentation.screen.settings.notification.view

import velrato.android.virtuagym.presentation.screen.settings.notification.model.ReminderInAdvance

interface NotificationSettingsView {

    fun setNotificationsEnabled(value: Boolean)

    /**
     * ReminderClickListener passes the hour and minute read through getReminderTime, so the picker
     * opens at the saved time.
     */
    fun showWorkoutTimePicker(hour: Int, minute: Int)

    fun showGoalsTimePicker(hour: Int, minute: Int)

    fun setWorkoutReminderChecked(value: Boolean)

    fun setGoalsReminderChecked(value: Boolean)

    /**
     * ReminderTimeSetListener sets this to the NotificationSettingsPresenter.formatTime result
     * after a new time is picked.
     */
    fun setWorkoutReminderText(value: String)

    fun setGoalsReminderText(value: String)

    fun setSocialPrivateMessageChecked(value: Boolean)

    fun setSocialNewGroupMessageChecked(value: Boolean)

    fun setSocialNewProfileMessageChecked(value: Boolean)

    fun setSocialNewGroupMessageCommentChecked(value: Boolean)

    fun setSocialAchievementChecked(value: Boolean)

    fun setSocialCommentsGroupMessagesChecked(value: Boolean)

    fun setSocialCommentsBlogChecked(value: Boolean)

    fun setSocialCommentsBlogCommentChecked(value: Boolean)

    fun setSocialFollowerChecked(value: Boolean)

    fun setVibrateSwitchChecked(value: Boolean)

    fun setScheduleEventChecked(value: Boolean)

    fun setCheckboxLikeChecked(value: Boolean)

    fun setBookedEventsReminderChecked(value: Boolean)

    fun hidePushCheckboxes()

    fun showVibrateSwitch()

    fun hideVibrateSwitch()

    fun hideWorkoutReminder()

    fun hideGoalsReminder()

    fun hideJoinedEventReminder()

    fun showWorkoutReminder()

    fun showGoalsReminder()

    /**
     * Takes the enum constant itself rather than ready-made text.
     */
    fun setBookedEventReminderText(reminderInAdvance: ReminderInAdvance)

    /**
     * Called with the value from getReminderInAdvance so the picker starts at the current choice.
     */
    fun showBookedEventReminderPicker(reminderInAdvance: ReminderInAdvance)

    fun showNotificationsDisabledText()

    fun hideNotificationsDisabledText()

    fun showScrollView()

    fun hideScrollView()

    fun showPushCheckboxes()

    fun hideScheduleSection()

    fun showActivityReminders()

    fun showLoader()

    fun hideLoader()

    fun showNoConnection()

    fun hideNoConnection()

    /**
     * Shown from the alarm-permission check that runs when a reminder switch is turned on.
     */
    fun showExactAlarmPermissionDialog()

    fun openExactAlarmSettings()
}
