/*
 * Both tests open the settings screen through open(), which signs up, logs in, launches the screen
 * and idles the main looper. The first test checks that the default target is 10000, enters 12000
 * in the dialog the target row opens, and expects both the pref and the shown text to hold the new
 * value. The second taps sync and expects the not-in-range toast, no syncing dialog, the sync
 * button enabled again, and no last-sync time stored.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.go.setting.view

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The NeoHealth Go settings: the daily step target is edited and stored; a sync without the band in range says so. */
@RunWith(RobolectricTestRunner::class)
class NeoHealthGoSettingsActivityTest {

    /**
     * Each test passes its own email, so each signs up a separate account.
     */
    private fun open(email: String): NeoHealthGoSettingsActivity {
        AppStart.signUp(email)
        AppStart.logIn(email)
        val activity = AppStart.launch(NeoHealthGoSettingsActivity::class.java.name) as NeoHealthGoSettingsActivity
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun savesTheDailyStepTarget() {
        val activity = open("go-band-1@example.com")
        assertEquals("10000", activity.binding.deviceSettingTargetSteps.text.toString())

        activity.binding.deviceSettingTargetStepsContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The latest dialog is the target input that the row click opened.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.input)!!.setText("12000")
        dialog.findViewById<Button>(R.id.dialog_ok)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // A default of 0 makes a missing key fail here, distinct from a stored 12000.
        assertEquals(12000, VelratoAppBase.prefs.getInt("device.neo_health_go.daily_target", 0))
        assertEquals("12000", activity.binding.deviceSettingTargetSteps.text.toString())
    }

    @Test
    fun aSyncWithoutTheBandInRangeSaysSoAndEnablesSyncAgain() {
        val activity = open("go-band-2@example.com")
        activity.binding.deviceSyncNow.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.bluetooth_device_not_in_range), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.presenter.syncingDialog.isShowing)
        assertTrue(activity.binding.deviceSyncNow.isEnabled)
        // A default of 0 is what remains when the failed sync stored no time.
        assertEquals(0L, VelratoAppBase.prefs.getLong("device.neo_health_go.last_sync"))
    }
}
