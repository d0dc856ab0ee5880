/*
 * Selects a coach client through test helpers, with a pro flag and an optional end date, then
 * shows ClubMemberProStatusCard and waits until the status text is set. The text is compared with
 * the formatted string resource. The pro test then taps the card and checks that
 * ClubMemberProDetailActivity starts with the client's local member id.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.product

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.presentation.screen.coach.client.pro.view.ClubMemberProDetailActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.coachClient
import velrato.android.virtuagym.start.selectCoachClient
import java.time.Duration

/** The selected client's pro status on the account tab: active until its end date, or inactive; a tap opens the pro detail. */
@RunWith(RobolectricTestRunner::class)
class ClubMemberProStatusCardTest {

    @Before
    fun setUp() {
        AppStart.application()
    }

    private fun select(isPro: Boolean, end: Timestamp?) {
        // The remote ids stay fixed; only the pro flag and end date vary between tests.
        selectCoachClient(coachClient(remoteMemberId = 501L, remoteUserId = 78L, isProActive = isPro, proEndDate = end))
    }

    private fun statusOf(): Pair<FragmentActivity, TextView> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = ClubMemberProStatusCard(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(card)
        card.updateVisibility()
        val status = card.findViewById<TextView>(R.id.pro_account_status)!!
        val end = System.currentTimeMillis() + 10_000
        // idleFor moves the looper clock forward 50 ms on each pass, so delayed posts run as well
        // as immediate ones; the wait ends after 10 seconds.
        while (status.text.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return activity to status
    }

    @Test
    fun aProClientShowsItsEndDateAndATapOpensTheProDetail() {
        // An end date 30 days ahead, so the pro status is active.
        val endDate = Timestamp.now().addDays(30)
        select(isPro = true, end = endDate)
        val (activity, status) = statusOf()
        // The expected date uses the short date style in the app's locale from Language.getLocale.
        val date = java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, velrato.android.common.data.Language.getLocale()).format(endDate.toDate())
        assertEquals(activity.getString(R.string.pro_account_status_active_till, date), status.text.toString())

        activity.findViewById<android.view.View>(R.id.pro_account)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ClubMemberProDetailActivity::class.java.name, started.component!!.className)
        // The extra must carry local member id 1, the id the selected client is expected to have
        // in the local database.
        assertEquals(1L, started.getLongExtra("extra_local_member_id", 0))
    }

    @Test
    fun aClientWithoutProIsInactive() {
        select(isPro = false, end = null)
        val (activity, status) = statusOf()
        assertEquals(activity.getString(R.string.pro_account_status_inactive), status.text.toString())
    }
}
