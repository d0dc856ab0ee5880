/*
 * Opens the pro pricing screen, checks that the three period labels are shown, then picks the
 * quarter and taps the action button. With no billing service to reach, the attempt must end in a
 * dialog showing the price-retrieval error. The activity must stay open with no result set, the
 * user must not be pro, and no payment may wait to be sent.
 */
package velrato.android.common.presentation.screen.pro.pricing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.screen.pro.pricing.view.ProPricingActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** Pro pricing under Robolectric, where Google Play billing can't be reached. */
@RunWith(RobolectricTestRunner::class)
class ProPricingActivityTest {

    @Test
    fun showsTheThreePeriodsAndAPurchaseAttemptIsAnsweredUnpaid() {
        val activity = AppStart.launch(ProPricingActivity::class.java.name) as ProPricingActivity
        ShadowLooper.idleMainLooper()
        // screenText gathers the visible texts, and all three labels must be among them.
        assertTrue(AppStart.screenText(activity).containsAll(listOf("12 months", "3 months", "1 month")))

        activity.binding.quarterButton.performClick()
        activity.binding.actionButton.performClick()
        ShadowLooper.idleMainLooper()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).contains(activity.getString(R.string.error_retrieving_prices)))
        assertFalse(activity.isFinishing)
        // 0 is Activity.RESULT_CANCELED, the default when nothing was set.
        assertEquals(0, shadowOf(activity).resultCode)
        assertFalse(UserDetails().isPro())
        // An empty set under iab.unsent_payments means no purchase was queued for reporting.
        assertTrue(VelratoAppBase.prefs.getStringSet("iab.unsent_payments", emptySet()).isEmpty())
    }

    /**
     * Walks the view tree depth-first and collects the text of every TextView. Views of any other
     * kind contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
