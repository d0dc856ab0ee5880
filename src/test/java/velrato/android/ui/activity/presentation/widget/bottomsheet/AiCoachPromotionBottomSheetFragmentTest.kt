/*
 * Shows the AI coach promotion sheet to a user who has signed up without pro. It checks that
 * showing the sheet sets a preference flag, and that the action button starts the pro features
 * screen with a message extra.
 */
package velrato.android.ui.activity.presentation.widget.bottomsheet

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.screen.pro.features.view.ProFeaturesActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The AI coach promotion remembers it was shown and sends a user without pro to the pro screen. */
@RunWith(RobolectricTestRunner::class)
class AiCoachPromotionBottomSheetFragmentTest {

    @Test
    fun aUserWithoutProIsOfferedPro() {
        AppStart.application()
        // A freshly signed-up account is logged in, so the user has no pro.
        AppStart.signUp("promo@example.com")
        AppStart.logIn("promo@example.com")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = AiCoachPromotionBottomSheetFragment()
        sheet.show(host.supportFragmentManager, null)
        // Runs the pending show transaction so the sheet's view exists and the shown flag has been
        // written.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(VelratoAppBase.prefs.getBoolean("profile.ai_coach_promotion_shown"))

        sheet.requireView().findViewById<android.view.View>(R.id.action_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Takes the intent the host was asked to start; it is null if nothing was started.
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(ProFeaturesActivity::class.java.name, opened.component!!.className)
        // The default of 0 makes a missing extra fail the check rather than match.
        assertEquals(R.string.ai_coach_become_pro_message, opened.getIntExtra("extra_message", 0))
    }
}
