/*
 * Hosts the coach home's client list fragment in a bare AppCompatActivity and checks the list, the
 * title count, pull to refresh and the freemium client limit. The open helper attaches the
 * fragment synchronously; each test then waits on the screen text and the presenter's state before
 * asserting.
 */
package velrato.android.virtuagym.presentation.screen.coach.home

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.presentation.screen.coach.home.clients.view.CoachHomeClientListFragment
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.ClubCoach
import velrato.android.virtuagym.start.settle

/** The coach home's client list: the coach's clients, a pull to refresh, and the freemium client limit. */
@RunWith(RobolectricTestRunner::class)
class CoachHomeClientListTest {

    private fun open(): Pair<AppCompatActivity, CoachHomeClientListFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CoachHomeClientListFragment()
        // commitNow attaches the fragment before open returns, so its views exist for the tests.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun listsTheCoachsClientsAndAPullToRefreshBringsNewOnes() {
        val coach = ClubCoach("Anna")
        val (activity, fragment) = open()
        settle { AppStart.screenText(activity).contains("Anna Jansen") }
        assertTrue(AppStart.screenText(activity).contains("Anna Jansen"))
        // The action bar title carries the client count, here one.
        assertEquals("Clients (1)", activity.supportActionBar!!.title)

        // The club adds a client; the pull starts the full sync, whose end reloads the list.
        coach.addClient("Bram")
        // Sets the spinner as a pull gesture would, before its listener is called.
        fragment.binding.swipeRefresh.isRefreshing = true
        // The listener is private in SwipeRefreshLayout, so reflection fires it.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(fragment.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The full sync takes longer than the other waits, so a larger limit is given.
        settle(20_000) { AppStart.screenText(activity).contains("Bram Jansen") && activity.supportActionBar!!.title == "Clients (2)" }
        assertTrue(AppStart.screenText(activity).containsAll(listOf("Anna Jansen", "Bram Jansen")))
        assertEquals("Clients (2)", activity.supportActionBar!!.title)
    }

    @Test
    fun freemiumCoachPastTheLimitIsStoppedFromAddingClients() {
        // Four clients for a freemium coach, one more than the limit of 3 checked below.
        ClubCoach("Anna", "Bram", "Cleo", "Daan", freemium = true)
        val (activity, fragment) = open()
        // Waits for the last client and for the presenter's total of 4, so the notice reflects the
        // full list.
        settle { AppStart.screenText(activity).contains("Daan Jansen") && fragment.presenter.totalClientsAmount == 4 }

        val notice = fragment.maxAmountOfClientsNotice as TextView
        assertEquals(activity.getString(velrato.android.virtuagym.pro.gymnasium.R.string.freemium_warning_max_clients_for_coaching, 3), notice.text.toString())

        fragment.binding.fabItemAdd.performClick()
        settle { fragment.dialogUpgradeMembership.isAdded }
        assertTrue(fragment.dialogUpgradeMembership.isAdded)
        // Past the limit, tapping add shows the upgrade dialog instead of starting another screen.
        assertTrue(shadowOf(activity).nextStartedActivity == null)
    }
}
