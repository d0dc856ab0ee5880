/*
 * Exercises the notification settings screen with real sign-ups. One test toggles a push checkbox
 * and, once the screen pauses, checks the value held by the model's settings requester. The other
 * two pick a workout reminder time in the time picker dialog and read the text the screen shows.
 * The screen is built either by a Robolectric controller, where pause and recreate are driven by
 * hand, or by the launch helper.
 */
package velrato.android.virtuagym.presentation.screen.settings.notification.view

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.common.domain.model.usersettings.UserSettings.UserSettingsOption
import velrato.android.virtuagym.start.AppStart

/** The notification settings screen sends a toggled push option to the server when it is left. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsActivityTest {

    /**
     * Polls for up to 15 seconds. It sleeps before each idle so background threads can post their
     * results, then runs what they queued on the main looper. On timeout it returns without
     * failing and leaves the check to the assertions.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun toggledPushOptionReachesTheServer() {
        val email = "notifications${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        // Only this test goes online, since it is the one whose settings are sent.
        AppStart.online()
        val intent = Intent().setClassName(AppStart.application(), NotificationSettingsActivity::class.java.name)
        val controller = Robolectric.buildActivity(NotificationSettingsActivity::class.java, intent).setup()
        val activity = controller.get()
        val model = activity.presenter.model
        // The checkbox is touched only after the model holds the loaded user settings.
        waitFor { model.userSettings != null }

        activity.binding.checkboxLike.isChecked = true
        // Pausing stands in for leaving the screen, the moment the option is sent.
        controller.pause()

        // runBlocking lets the test thread read the PUSH_SOCIAL_LIKES value held by the requester;
        // the expected 1 matches the checkbox set to checked.
        val sent = { runBlocking { model.userSettingsRequester.get()!!.getValue(UserSettingsOption.PUSH_SOCIAL_LIKES) } }
        waitFor { sent() == 1 }
        assertEquals(1, sent())
    }

    @Test
    fun aWorkoutReminderAtHalfPastTwelveReadsTwelve() {
        val email = "noon${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        val activity = AppStart.launch(NotificationSettingsActivity::class.java.name) as NotificationSettingsActivity

        activity.binding.workoutReminderContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // Hour 12 with minute 30 must read as 12:30pm, not as 0:30 or as am.
        picker.updateTime(12, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("12:30pm", activity.binding.settingsReminderWorkoutValue.text.toString())
    }

    @Test
    fun aWorkoutReminderPickerOpenWhileTheScreenTurnsStillSetsTheTime() {
        val email = "turn${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        val intent = Intent().setClassName(AppStart.application(), NotificationSettingsActivity::class.java.name)
        val controller = Robolectric.buildActivity(NotificationSettingsActivity::class.java, intent).setup()
        controller.get().binding.workoutReminderContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Recreating with the picker open checks that the dialog shown afterwards still sets the
        // time on the new activity.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(7, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The new activity is read through the controller; 7:15 reads without a leading zero.
        assertEquals("7:15am", controller.get().binding.settingsReminderWorkoutValue.text.toString())
    }
}
