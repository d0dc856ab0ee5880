/*
 * open() signs up, logs in and stores a scale address in the prefs before launching the settings
 * screen. It uses either the given intent or one carrying the ONYX model. One test picks the
 * "high" activity level in a dialog of radio buttons and expects the pref and the label to change.
 * Another confirms unlinking and expects the device to be unpaired and the screen finishing. The
 * third opens the screen with the intent Navigator builds, and checks the device is paired and the
 * model is ONYX.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.view

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.common.VelratoAppBase
import velrato.android.features.devices.domain.model.BluetoothDevice
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The Onyx scale settings: a picked activity level is kept for the scale; unlinking forgets the scale. */
@RunWith(RobolectricTestRunner::class)
class NeoHealthOnyxSettingsActivityTest {

    private fun open(email: String, opening: Intent? = null): NeoHealthOnyxSettingsActivity {
        AppStart.signUp(email)
        AppStart.logIn(email)
        // The address is stored before launch. The tests expect isPaired() to be true on opening
        // and false after unlinking.
        VelratoAppBase.prefs.setString("device.onyx.address", "00:11:22:33:44:55")
        // A null opening intent falls back to one with the ONYX model extra.
        val intent = opening ?: Intent().putExtra("onyx_model", BluetoothDevice.Model.ONYX)
        val activity = AppStart.launch(NeoHealthOnyxSettingsActivity::class.java.name, intent) as NeoHealthOnyxSettingsActivity
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun keepsThePickedActivityLevel() {
        val activity = open("onyx-scale-1@example.com")
        val level = activity.findViewById<TextView>(R.id.device_setting_activity_level)!!
        // "-" is the label before any level has been picked.
        assertEquals("-", level.text.toString())

        activity.findViewById<android.view.View>(R.id.device_setting_activity_level_container)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        val high = activity.getString(R.string.neo_health_onyx_activity_level_high)
        // The radio button is found by its localized label in the dialog's view tree. The choice
        // is stored as the name "HIGH".
        findRadio(dialog.window!!.decorView, high)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("HIGH", VelratoAppBase.prefs.getString("device.neo_health_onyx.activity_level"))
        assertEquals(high, level.text.toString())
    }

    @Test
    fun unlinkingForgetsTheScaleAndCloses() {
        val activity = open("onyx-scale-2@example.com")
        activity.findViewById<android.view.View>(R.id.unlink_device_card)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.dialog_ok)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.presenter.device.isPaired())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theBodyCompositionsPlainOnyxOpensItsSettings() {
        // A bare activity acts as the screen Navigator starts from, so its started intent can be
        // read through its shadow.
        val bodyComposition = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        Navigator().apply { activity = bodyComposition }.openNeoHealthOnyxSettings()

        // The captured intent, not the default one, opens the settings, so the model assertion
        // checks what Navigator put into it.
        val activity = open("onyx-scale-3@example.com", shadowOf(bodyComposition).nextStartedActivity)

        assertTrue(activity.presenter.device.isPaired())
        assertEquals(BluetoothDevice.Model.ONYX, activity.onyxModel)
    }

    /**
     * Searches depth-first and returns the first RadioButton whose text equals the label exactly.
     * A radio button that doesn't match gives null, and firstNotNullOfOrNull moves on to the next
     * sibling.
     */
    private fun findRadio(view: android.view.View, text: String): RadioButton? = when (view) {
        is RadioButton -> view.takeIf { it.text.toString() == text }
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRadio(view.getChildAt(it), text) }
        else -> null
    }
}
