/*
 * Drives the explore challenges card against AppStart.server. A fresh user signs up, logs in and
 * joins a new club holding one challenge. The card is then shown in a bare activity, and
 * updateContent fills its list. A second challenge is added next, and the presenter's cached items
 * are cleared before refresh, so the list is built again and must show both names.
 */
package velrato.android.virtuagym.presentation.widget.card.explore

import androidx.fragment.app.FragmentActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.presentation.screen.challenge.overview.model.ChallengeItem
import velrato.android.virtuagym.presentation.widget.card.explore.challenge.view.ChallengesExploreCard
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.joinNewClub
import velrato.android.virtuagym.start.settle

/** The challenges card of explore lists the club's challenges, and a refresh loads them anew. */
@RunWith(RobolectricTestRunner::class)
class ChallengesExploreCardTest {

    @Test
    fun theCardListsTheClubChallengesAndARefreshLoadsThemAnew() {
        val app = AppStart.application()
        // A nanoTime suffix gives each run its own address, so this account is not shared with
        // accounts made elsewhere.
        val email = "explore${System.nanoTime()}@example.com"
        val user = AppStart.signUp(email)
        AppStart.logIn(email)
        // Stores the id from the sign-up answer under profile.userid, the key the other tests here
        // also set for the current user.
        VelratoAppBase.prefs.putValue("profile.userid", user.getInt("id"))
        val clubId = joinNewClub("Harbour Gym")
        // The end is in epoch seconds, one day (86400 s) after now, so the challenge ends in the
        // future.
        val end = System.currentTimeMillis() / 1000 + 86400
        AppStart.server.addClubItem("challenge", clubId, JSONObject().put("name", "Spring rowing").put("timestamp_end", end))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = ChallengesExploreCard(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(card)
        // Reads the names straight from the adapter's items. The cast assumes every item is a
        // ChallengeItem, so any other row kind would fail the test with a ClassCastException.
        fun names() = card.binding.list.adapter!!.let { adapter ->
            (0 until adapter.itemCount).map { ((adapter as velrato.android.common.presentation.adapter.MultiViewTypeAdapter).items[it] as ChallengeItem).challenge.name }
        }

        card.updateContent()
        settle { names().isNotEmpty() }
        assertEquals(listOf("Spring rowing"), names())

        AppStart.server.addClubItem("challenge", clubId, JSONObject().put("name", "Summer steps").put("timestamp_end", end))
        // The cache is emptied before refresh, so the two names that follow can only come from a
        // new load.
        card.presenter.cachedItems = null
        card.presenter.refresh()
        settle { names().size == 2 }
        // The names are sorted because only the set of challenges is checked, not their order.
        assertEquals(listOf("Spring rowing", "Summer steps"), names().sorted())
    }
}
