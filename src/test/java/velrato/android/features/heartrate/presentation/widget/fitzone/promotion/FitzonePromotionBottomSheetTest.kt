/*
 * Shows the Fitzone promotion sheet in a resumed activity, with the profile name stored in prefs
 * and the shown flag cleared. The test checks that opening the sheet sets the flag and shows the
 * full name. It also checks that the action button removes the sheet.
 */
package velrato.android.features.heartrate.presentation.widget.fitzone.promotion

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** Opening the Fitzone promotion (injected through the app's component provider) records it as shown and names the user; its button closes it. */
@RunWith(RobolectricTestRunner::class)
class FitzonePromotionBottomSheetTest {

    @Test
    fun shownPromotionIsRecordedAndClosesOnItsButton() {
        AppStart.application()
        // The first and last name in prefs make up the name the sheet shows, joined with a space.
        VelratoAppBase.prefs.setString("profile.firstname", "Ann")
        VelratoAppBase.prefs.setString("profile.lastname", "Runner")
        // The flag is cleared first, so the assertion below sees the sheet set it.
        VelratoAppBase.prefs.putBoolean("profile.fitzone_promotion_shown", false)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = FitzonePromotionBottomSheetFragment()
        sheet.show(activity.supportFragmentManager, "fitzone")
        // Runs the show transaction at once, and the looper idle after it runs the work it posted.
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()

        assertTrue(VelratoAppBase.prefs.getBoolean("profile.fitzone_promotion_shown", false))
        assertEquals("Ann Runner", sheet.requireView().requireViewById<TextView>(R.id.user_name).text.toString())

        sheet.requireView().requireViewById<android.view.View>(R.id.action_button).performClick()
        ShadowLooper.idleMainLooper()
        // After the tap and an idle looper, the fragment is no longer added.
        assertFalse(sheet.isAdded)
    }
}
