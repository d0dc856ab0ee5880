/*
 * Runs the notification settings screen: it turns each switch, checkbox and reminder row into a
 * presenter call, and the presenter drives the screen back through the NotificationSettingsView
 * methods below. The order in onCreate matters: the binding is inflated and set, injection fills
 * the presenter and dialog factory, listeners are attached, and only then is presenter.view
 * assigned and used to push the starting state. Time pickers are DialogFragments that carry their
 * start time and callback, and a recreated picker finds its reminder again by its tag. The booked
 * event reminder is chosen from a radio dialog whose option indexes follow the order of
 * ReminderInAdvance.values().
 */
package velrato.android.virtuagym.presentation.screen.settings.notification.view

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.format.DateFormat
import androidx.annotation.RequiresApi
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.domain.model.usersettings.UserSettings.UserSettingsOption.*
import velrato.android.common.extensions.applyStatusBarInset
import velrato.android.common.extensions.bindToolbarElevation
import velrato.android.common.extensions.fitSystemWindows
import velrato.android.common.extensions.fitTouchTargetToText
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.dialog.view.RadioGroupDialogImpl
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.settings.notification.model.ReminderInAdvance
import velrato.android.virtuagym.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityNotificationSettingsBinding
import javax.inject.Inject

class NotificationSettingsActivity : BaseActivity(), NotificationSettingsView {

    /**
     * The fields carry the starting time and the callback. A picker that the framework recreates
     * (rotation, restored process) has them unset, so it answers through the activity by its tag.
     */
    class TimePickerFragment : DialogFragment() {
        var hourOfDay: Int = 0
        var minute: Int = 0
        lateinit var listener: TimePickerDialog.OnTimeSetListener

        /**
         * Uses the 24 hour layout exactly when the device's time format setting asks for it, so
         * the picker matches the system clock format.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val is24HourFormat = DateFormat.is24HourFormat(activity)
            // A picker shown by this activity already has its listener, so this branch only runs
            // for a framework-recreated fragment: the tag "goalsTimePicker" gives 0 and any other
            // tag, including "workoutTimePicker", gives 1. hourOfDay and minute are still 0 in
            // that case, so the recreated dialog opens at 0:00.
            if (!::listener.isInitialized) listener = ReminderTimeSetListener(activity as NotificationSettingsActivity, if (tag == "goalsTimePicker") 0 else 1)
            return TimePickerDialog(context, listener, hourOfDay, minute, is24HourFormat)
        }
    }

    /**
     * Inflated once on first access, which is setContentView in onCreate, and then reused by every
     * view method; NONE skips locking, so the binding must only be touched from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityNotificationSettingsBinding.inflate(layoutInflater)
    }

    @Inject lateinit var presenter: NotificationSettingsPresenter
    @Inject lateinit var dialogFactory: DialogFactory

    /**
     * Set once the exact alarm prompt has been shown and never reset here, so later calls to
     * showExactAlarmPermissionDialog on the same activity instance return without showing it
     * again.
     */
    var dialogShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // presenter and dialogFactory are lateinit and only valid after this line; the listeners
        // set below only capture the presenter in lambdas, which run later.
        Injector.obtain(this).inject(this)

        binding.toolbar.setTitle(R.string.notifications)
        setSupportActionBar(binding.toolbar)
        displayBackArrow(binding.toolbar)

        binding.toolbar.applyStatusBarInset()
        binding.scrollView.bindToolbarElevation(binding.toolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        binding.scrollView.fitSystemWindows()

        // These listeners stay attached while the view sets the checked state, so a programmatic
        // change that flips a box or switch also reaches the presenter, unlike notificationsSwitch
        // in setNotificationsEnabled.
        binding.vibrateSwitch.setOnCheckedChangeListener { _, isChecked -> presenter.onVibrateSwitchClicked(isChecked) }

        // Setup the click listeners for reminders
        binding.settingsCheckboxReminderWorkout.fitTouchTargetToText()
        binding.settingsCheckboxReminderWorkout.setOnCheckedChangeListener { _, isChecked -> presenter.onWorkoutReminderCheckedChanged(isChecked) }
        binding.settingsCheckboxReminderGoals.fitTouchTargetToText()
        binding.settingsCheckboxReminderGoals.setOnCheckedChangeListener { _, isChecked -> presenter.onGoalsReminderCheckedChanged(isChecked) }
        binding.settingsCheckboxReminderBookedEvents.fitTouchTargetToText()
        binding.settingsCheckboxReminderBookedEvents.setOnCheckedChangeListener { _, isChecked ->
            presenter.onBookedEventsReminderCheckedChanged(isChecked)
        }

        // Setup click listeners for the push checkboxes
        binding.checkboxScheduleEvent.setOnCheckedChangeListener { _, isChecked -> presenter.onSetPushCheckboxCheckedChanged(PUSH_SCHEDULE_EVENT_BOOKING, isChecked) }
        // Every push checkbox sends the same presenter call, told apart only by the
        // UserSettingsOption constant it passes, so a new checkbox needs just its own constant
        // here.
        binding.checkboxLike.setOnCheckedChangeListener { _, isChecked -> presenter.onSetPushCheckboxCheckedChanged(PUSH_SOCIAL_LIKES, isChecked) }

        binding.checkboxSocialPrivateMessage.setOnCheckedChangeListener { _, isChecked -> presenter.onSetPushCheckboxCheckedChanged(PUSH_SOCIAL_PRIVATE_MESSAGE, isChecked) }
        binding.checkboxSocialCommentsBlog.setOnCheckedChangeListener { _, isChecked -> presenter.onSetPushCheckboxCheckedChanged(PUSH_SOCIAL_COMMENT_AFTER_BLOG, isChecked) }
        binding.checkboxSocialCommentsGroupMessagesComment.setOnCheckedChangeListener { _, isChecked -> presenter.onSetPushCheckboxCheckedChanged(PUSH_SOCIAL_COMMENT_AFTER_GROUP_COMMENT, isChecked) }
        binding.checkboxSocialCommentsGroupMessages.setOnCheckedChangeListener { _, isChecked -> presenter.onSetPushCheckboxCheckedChanged(PUSH_SOCIAL_COMMENT_AFTER_GROUP_MSG, isChecked) }
        binding.checkboxSocialCommentsBlogComment.setOnCheckedChangeListener { _, isChecked -> presenter.onSetPushCheckboxCheckedChanged(PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT, isChecked) }
        binding.checkboxSocialNewGroupMessage.setOnCheckedChangeListener { _, isChecked -> presenter.onSetPushCheckboxCheckedChanged(PUSH_SOCIAL_NEW_GROUP_MSG, isChecked) }
        binding.checkboxSocialAchievement.setOnCheckedChangeListener { _, isChecked -> presenter.onSetPushCheckboxCheckedChanged(PUSH_SOCIAL_ACHIEVEMENT, isChecked) }
        binding.checkboxSocialFollower.setOnCheckedChangeListener { _, isChecked -> presenter.onSetPushCheckboxCheckedChanged(PUSH_SOCIAL_NEW_FOLLOWER, isChecked) }
        binding.checkboxSocialNewProfileMessage.setOnCheckedChangeListener { _, isChecked -> presenter.onSetPushCheckboxCheckedChanged(PUSH_SOCIAL_PROFILE_REACTION, isChecked) }

        // Setup the reminder containers
        binding.workoutReminderContainer.setOnClickListener { presenter.onSetWorkoutReminderClicked() }
        // Tapping a reminder row, as opposed to its checkbox, asks the presenter to open that
        // reminder's picker or dialog.
        binding.goalsReminderContainer.setOnClickListener { presenter.onSetGoalReminderClicked() }
        binding.joinedEventReminderContainer.setOnClickListener { presenter.onSetBookedEventReminderClicked() }

        // Setup the warning when notifications are disabled
        binding.notificationsDisabledText.onClick {
            presenter.goToNotificationSettings()
        }

        // Must come before the calls below, which reach the screen through presenter.view rather
        // than directly.
        presenter.view = this

        // The schedule header and checkbox stay only when at least one club has FIXED_SCHEDULE
        // enabled.
        if (!presenter.clubFeatures.isFeatureEnabledByAnyClub(ClubFeatureOption.FIXED_SCHEDULE)) {
            presenter.view.hideScheduleSection()
        }

        presenter.view.setWorkoutReminderChecked(presenter.reminderNotificationController.isWorkoutReminderEnabled())
        presenter.view.setGoalsReminderChecked(presenter.reminderNotificationController.isHabitReminderEnabled())
        presenter.loadPreferences()
        // The booked events checkbox is read straight from preferences under this key and counts
        // as on when the key has never been written.
        presenter.view.setBookedEventsReminderChecked(VelratoAppBase.prefs.getBoolean("usersettings.reminder.joined_events.enabled", true))
    }

    override fun onPause() {
        super.onPause()

        // Lifecycle events go on to the presenter; onViewResumed runs again on each return to the
        // screen.
        presenter.onViewPaused()
    }

    override fun onResume() {
        super.onResume()

        presenter.onViewResumed()
    }

    override fun showLoader() {
        binding.loader.visible()
    }

    override fun hideLoader() {
        binding.loader.gone()
    }

    override fun hideNoConnection() {
        binding.noConnection.gone()
    }

    override fun showNoConnection() {
        binding.noConnection.visible()
    }

    override fun showPushCheckboxes() {
        binding.pushCheckboxes.visible()
    }

    override fun hidePushCheckboxes() {
        binding.pushCheckboxes.gone()
    }

    override fun showVibrateSwitch() {
        binding.vibrateSwitch.visible()
    }

    override fun hideVibrateSwitch() {
        binding.vibrateSwitch.gone()
    }

    override fun setVibrateSwitchChecked(checked: Boolean) {
        binding.vibrateSwitch.isChecked = checked
    }

    override fun showNotificationsDisabledText() {
        binding.notificationsDisabledText.visible()
    }

    override fun hideNotificationsDisabledText() {
        binding.notificationsDisabledText.gone()
    }

    override fun setSocialAchievementChecked(checked: Boolean) {
        binding.checkboxSocialAchievement.isChecked = checked
    }

    override fun setSocialFollowerChecked(checked: Boolean) {
        binding.checkboxSocialFollower.isChecked = checked
    }

    override fun setSocialNewProfileMessageChecked(checked: Boolean) {
        binding.checkboxSocialNewProfileMessage.isChecked = checked
    }

    override fun setSocialNewGroupMessageChecked(checked: Boolean) {
        binding.checkboxSocialNewGroupMessage.isChecked = checked
    }

    override fun setSocialCommentsGroupMessagesChecked(checked: Boolean) {
        binding.checkboxSocialCommentsGroupMessages.isChecked = checked
    }

    override fun setSocialNewGroupMessageCommentChecked(checked: Boolean) {
        binding.checkboxSocialCommentsGroupMessagesComment.isChecked = checked
    }

    override fun setSocialCommentsBlogChecked(checked: Boolean) {
        binding.checkboxSocialCommentsBlog.isChecked = checked
    }

    override fun setSocialCommentsBlogCommentChecked(checked: Boolean) {
        binding.checkboxSocialCommentsBlogComment.isChecked = checked
    }

    override fun setSocialPrivateMessageChecked(checked: Boolean) {
        binding.checkboxSocialPrivateMessage.isChecked = checked
    }

    override fun setCheckboxLikeChecked(checked: Boolean) {
        binding.checkboxLike.isChecked = checked
    }

    override fun setScheduleEventChecked(checked: Boolean) {
        binding.checkboxScheduleEvent.isChecked = checked
    }

    /**
     * Hides the activity header together with the workout row; showActivityReminders shows that
     * header again even when the workout row stays hidden.
     */
    override fun hideWorkoutReminder() {
        binding.workoutReminderContainer.gone()
        binding.settingsHeaderActivity.gone()
    }

    override fun showWorkoutReminder() {
        binding.workoutReminderContainer.visible()
        binding.settingsHeaderActivity.visible()
    }

    override fun hideGoalsReminder() {
        binding.goalsReminderContainer.gone()
        binding.settingsHeaderGoals.gone()
    }

    override fun showGoalsReminder() {
        binding.goalsReminderContainer.visible()
        binding.settingsHeaderGoals.visible()
    }

    /**
     * The divider under the workout row is only hidden if that row is visible, so a hidden workout
     * row leaves the divider state as it was.
     */
    override fun hideJoinedEventReminder() {
        // The divider is only toggled while the workout reminder is shown
        if (binding.workoutReminderContainer.isVisible) {
            binding.workoutReminderDivider.gone()
        }
        binding.joinedEventReminderContainer.gone()
    }

    override fun showActivityReminders() {
        binding.settingsHeaderActivity.visible()
        binding.joinedEventReminderContainer.visible()

        // The divider is only toggled while the workout reminder is shown
        if (binding.workoutReminderContainer.isVisible) {
            binding.workoutReminderDivider.visible()
        }
    }

    override fun hideScheduleSection() {
        binding.notificationHeaderSchedule.gone()
        binding.checkboxScheduleEvent.gone()
    }

    override fun setWorkoutReminderText(text: String) {
        binding.settingsReminderWorkoutValue.text = text
    }

    override fun setGoalsReminderText(text: String) {
        binding.settingsReminderGoalsValue.text = text
    }

    /**
     * The label comes from the enum's own display string, the same text used for the options of
     * the picker below.
     */
    override fun setBookedEventReminderText(bookedEventReminder: ReminderInAdvance) {
        binding.settingsReminderBookedEvents.text = bookedEventReminder.toDisplayableString(this)
    }

    /**
     * Options are listed in ReminderInAdvance.values() order and the picked index maps back
     * through the same array; for example if selectedReminder is the third constant the dialog
     * opens with index 2 checked, and picking index 0 passes the first constant to the presenter.
     */
    override fun showBookedEventReminderPicker(selectedReminder: ReminderInAdvance) {
        val title = getString(R.string.joined_event_reminder)
        val allReminders = ReminderInAdvance.values().map {
            it.toDisplayableString(context = this)
        }
        val listener = object : RadioGroupDialog.Listener {
            override fun onOptionSelected(which: Int) {
                presenter.onJoinedEventsReminderOptionPicked(ReminderInAdvance.values()[which])
            }
        }

        RadioGroupDialogImpl(
            this,
            title,
            options = allReminders.toMutableList(),
            listener = listener,
            selectedOption = ReminderInAdvance.values().indexOf(selectedReminder)
        ).show()
    }

    override fun setWorkoutReminderChecked(checked: Boolean) {
        binding.settingsCheckboxReminderWorkout.isChecked = checked
    }

    override fun setGoalsReminderChecked(checked: Boolean) {
        binding.settingsCheckboxReminderGoals.isChecked = checked
    }

    override fun setBookedEventsReminderChecked(checked: Boolean) {
        binding.settingsCheckboxReminderBookedEvents.isChecked = checked
    }

    /**
     * The fragment fields are set before show, so the dialog built in onCreateDialog opens at the
     * given time and answers through the presenter directly instead of falling back to the tag
     * lookup.
     */
    override fun showWorkoutTimePicker(hourOfDay: Int, minute: Int) {
        val timePickerFragment = TimePickerFragment()
        timePickerFragment.hourOfDay = hourOfDay
        timePickerFragment.minute = minute
        timePickerFragment.listener = TimePickerDialog.OnTimeSetListener { _, pickedHour, pickedMinute ->
            presenter.onWorkoutReminderTimePicked(pickedHour, pickedMinute)
        }
        // Each time picker has its own tag, by which a recreated one finds its reminder again.
        timePickerFragment.show(supportFragmentManager, "workoutTimePicker")
    }

    override fun showGoalsTimePicker(hourOfDay: Int, minute: Int) {
        val timePickerFragment = TimePickerFragment()
        timePickerFragment.hourOfDay = hourOfDay
        timePickerFragment.minute = minute
        timePickerFragment.listener = TimePickerDialog.OnTimeSetListener { _, pickedHour, pickedMinute ->
            presenter.onGoalsReminderTimePicked(pickedHour, pickedMinute)
        }
        // This tag is the one onCreateDialog compares against, so changing it changes which value
        // a recreated picker passes on.
        timePickerFragment.show(supportFragmentManager, "goalsTimePicker")
    }

    /**
     * Every call replaces the listener with a fresh one that forwards only later user toggles to
     * onNotificationsChecked.
     */
    override fun setNotificationsEnabled(checked: Boolean) {
        // Remove the listener before checking, to prevent the handler from handling
        // the external check change (since this has not been a user interaction
        // this should not trigger anything).
        binding.notificationsSwitch.setOnCheckedChangeListener(null)
        binding.notificationsSwitch.isChecked = checked

        // Re-connect the listener
        binding.notificationsSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.onNotificationsChecked(isChecked)
        }
    }

    override fun finish() {
        super.finish()
        // The exit animation is set after super.finish so it applies to this closing transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun showScrollView() {
        binding.scrollView.visible()
    }

    override fun hideScrollView() {
        binding.scrollView.gone()
    }

    override fun showExactAlarmPermissionDialog() {
        // Guards against stacking the prompt when the presenter asks for it more than once.
        if (dialogShown) return

        val dialog = dialogFactory.createPromptDialog(
            R.string.warning,
            R.string.exact_reminder_dialog_warning,
            R.string.settings_grant_access,
            R.string.cancel
        )
        // Cancel only closes the dialog; OK first opens the system screen, then closes the dialog.
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.cancel()
            }

            override fun onOkClicked(dialog: Dialog?) {
                // Goes through presenter.view, which is this activity after onCreate, so it ends
                // in openExactAlarmSettings below.
                presenter.view.openExactAlarmSettings()
                dialog?.cancel()
            }
        }
        dialogShown = true
        dialog.show()
    }

    /**
     * The annotation itself does not check the API level at runtime, so callers must only reach
     * this on Android 12 or newer, where the settings action exists.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    override fun openExactAlarmSettings() {
        val intent = Intent()
        // Opens the system screen where the user can allow this app to schedule exact alarms.
        intent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
        startActivity(intent)
    }

    companion object
}
