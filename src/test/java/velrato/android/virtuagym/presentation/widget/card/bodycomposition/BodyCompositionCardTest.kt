/*
 * Prepares a member with body composition logs through BodyMetricLog, then shows
 * BodyCompositionCard in a themed activity. It waits until the card has filled its shares, then
 * checks the three metric labels, the first percentage, water and weight. Finally it clicks the
 * card and checks that it starts ProgressOverviewActivity set to open on the body composition tab.
 */
package velrato.android.virtuagym.presentation.widget.card.bodycomposition

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.presentation.screen.progress.BodyMetricLog
import velrato.android.virtuagym.presentation.screen.progress.overview.view.ProgressOverviewActivity
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.view.BodyCompositionCard
import velrato.android.virtuagym.pro.gymnasium.R

@RunWith(RobolectricTestRunner::class)
class BodyCompositionCardTest {

    @Test
    fun showsTheLoggedSharesAndOpensTheBodyCompositionTab() {
        BodyMetricLog.memberWithBodyComposition()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The theme is applied before the card is created, so the card inflates with the app's
        // theme.
        activity.setTheme(R.style.Base_Theme_Virtuagym_Activity)
        val card = BodyCompositionCard(activity)
        activity.setContentView(card)
        card.updateVisibility()
        // A do-while loop, so the looper is idled at least once; it keeps polling for up to 5
        // seconds until the third percentage has text.
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (card.binding.percentage3.text.isEmpty() && System.currentTimeMillis() < end)

        assertEquals(View.VISIBLE, card.visibility)
        assertEquals("Fat", card.binding.bodymetric1.text.toString())
        assertEquals("20 %", card.binding.percentage1.text.toString())
        assertEquals("Muscle", card.binding.bodymetric2.text.toString())
        assertEquals("Bone", card.binding.bodymetric3.text.toString())
        assertEquals("55 %", card.binding.water.binding.bodyCompositionWaterPercentage.text.toString())
        assertEquals("80.5 kg", card.binding.water.binding.weight.text.toString())
        // Ends the presenter's subscriptions once the values have been read and before the click.
        card.presenter.subscriptions.unsubscribe()

        card.requireViewById<View>(R.id.card).performClick()
        // Robolectric records the started intent instead of launching it, so its target and extras
        // can be inspected.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ProgressOverviewActivity::class.java.name, opened.component!!.className)
        // The default is false, so a missing extra fails the check.
        assertTrue(opened.getBooleanExtra("extra_show_body_composition_on_start", false))
    }
}
