/*
 * Drives the account settings screen for newly signed-up users through its rows and dialogs.
 * openHeightDialog signs up, logs in, launches the screen, opens the height dialog, types
 * centimetres, presses OK and idles the main looper. It keeps the activity in the lateinit field
 * that the tests read afterwards. The weight-unit test picks pounds in the unit dialog and waits
 * for the profile sync. It then checks the server copy, the stored unit and the row subtitle.
 */
package velrato.android.virtuagym.presentation.screen.settings.profile.view

import android.os.Looper
import android.widget.Button
import android.widget.RadioButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.widget.dialog.height.UserHeightDialog
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser
import velrato.android.virtuagym.start.awaitUntil

/** The account settings screen shows its rows' titles and values and edits the user's height through its height dialog. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsActivityTest {

    /**
     * Assigned by openHeightDialog or by the weight-unit test's launches, before any assertion
     * reads it.
     */
    private lateinit var activity: AccountSettingsActivity

    /**
     * Returns the dialog even after OK, so callers can check whether it closed or shows an error.
     */
    private fun openHeightDialog(centimeters: String): UserHeightDialog {
        val email = "account${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        activity = AppStart.launch(AccountSettingsActivity::class.java.name) as AccountSettingsActivity
        activity.binding.heightView.performClick()
        val dialog = ShadowDialog.getLatestDialog() as UserHeightDialog
        dialog.binding.heightCm.setText(centimeters)
        dialog.findViewById<Button>(R.id.dialog_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun changedHeightIsSavedAndShown() {
        val dialog = openHeightDialog("181")

        assertFalse(dialog.isShowing)
        // 181 typed in the centimetre field is stored as Height(181, CM).
        assertEquals(Height(181, HeightUnit.CM), UserDetails().getHeight())
        val texts = AppStart.screenText(activity)
        // The screen text must hold the height and gender titles and the male value that a new
        // sign-up shows.
        assertTrue(texts.toString(), texts.containsAll(listOf(activity.getString(R.string.height), activity.getString(R.string.settings_gender), activity.getString(R.string.gender_male))))
        // The height row's value starts with the typed number, whatever unit text follows.
        assertTrue(texts.toString(), texts.any { it.startsWith("181") })
    }

    @Test
    fun aWeightUnitChangeOfAnAccountWithoutBirthdayIsKeptAndShown() {
        // Built with null, the account has no birthday, the case the sync below must handle.
        val user = NewUser(null)
        user.logIn()
        activity = AppStart.launch(AccountSettingsActivity::class.java.name) as AccountSettingsActivity

        activity.binding.weightUnitView.performClick()
        val pounds = activity.getString(WeightUnit.LBS.getNameResId())
        // The pounds option is found among the dialog's touchable radio buttons by its label;
        // single fails if none or several match.
        ShadowDialog.getLatestDialog().window!!.decorView.touchables.filterIsInstance<RadioButton>().single { it.text == pounds }.performClick()
        // The change goes out with the profile at the sync it starts; the server sends the new account's blank birthday back.
        awaitUntil { VelratoAppBase.prefs.getNullableString("profile.birthdate") == "" }
        // Waits for the background work the change started, then drains the main looper, before
        // the server copy is read.
        AppStart.awaitRunningWork()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WeightUnit.LBS.initial, AppStart.server.user(user.email).optString("weight_unit"))

        // A second launch shows that the unit is read back from storage and not only held by the
        // first screen.
        activity = AppStart.launch(AccountSettingsActivity::class.java.name) as AccountSettingsActivity
        assertEquals(WeightUnit.LBS, UserDetails().getWeightUnit())
        assertEquals(pounds, activity.binding.weightUnitView.subtitle.toString())
    }

    @Test
    fun heightUnderTheMinimumKeepsTheDialogOpen() {
        // Read before the dialog opens, so it can show that a rejected value leaves the height as
        // it was.
        val before = UserDetails().getHeight()

        // 20 cm is below the dialog's minimum, so OK must keep it open with the too-small error on
        // the field.
        val dialog = openHeightDialog("20")

        assertTrue(dialog.isShowing)
        assertEquals(dialog.context.getString(R.string.input_error_amount_too_small), dialog.binding.heightCm.error?.toString())
        assertEquals(before, UserDetails().getHeight())
    }
}
