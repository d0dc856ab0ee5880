package velrato.android.virtuagym.presentation.screen.coach.home

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.presentation.screen.coach.home.clients.view.CoachHomeClientListFragment
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.ClubCoach
import velrato.android.virtuagym.start.settle

/** The coach home's client list: the coach's clients, a refresh, and the freemium client limit. */
@RunWith(RobolectricTestRunner::class)
class CoachHomeClientListTest {

    private lateinit var coach: ClubCoach

    @Before
    fun setUp() {
        AppStart.application()
        coach = ClubCoach()
    }

    /** The coach adds a client: the stand-in makes it a club member with this coach, the device keeps it. */

    private fun open(): Pair<AppCompatActivity, CoachHomeClientListFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CoachHomeClientListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun listsTheCoachsClientsAndRefreshShowsNewOnes() {
        coach.addClient("Anna")
        val (activity, fragment) = open()
        settle { AppStart.screenText(activity).contains("Anna Jansen") }
        assertTrue(AppStart.screenText(activity).contains("Anna Jansen"))
        assertEquals("Clients (1)", activity.supportActionBar!!.title)

        coach.addClient("Bram")
        fragment.presenter.loadData()
        settle { AppStart.screenText(activity).contains("Bram Jansen") }
        assertTrue(AppStart.screenText(activity).containsAll(listOf("Anna Jansen", "Bram Jansen")))
        assertEquals("Clients (2)", activity.supportActionBar!!.title)
    }

    @Test
    fun freemiumCoachPastTheLimitIsStoppedFromAddingClients() {
        VelratoAppBase.prefs.setBoolean("primary_club.is_freemium_coaching", true)
        listOf("Anna", "Bram", "Cleo", "Daan").forEach { coach.addClient(it) }
        val (activity, fragment) = open()
        settle { AppStart.screenText(activity).contains("Daan Jansen") && fragment.presenter.totalClientsAmount == 4 }

        val notice = fragment.maxAmountOfClientsNotice as TextView
        assertEquals(activity.getString(velrato.android.virtuagym.pro.gymnasium.R.string.freemium_warning_max_clients_for_coaching, 3), notice.text.toString())

        fragment.binding.fabItemAdd.performClick()
        settle { fragment.dialogUpgradeMembership.isAdded }
        assertTrue(fragment.dialogUpgradeMembership.isAdded)
        assertTrue(shadowOf(activity).nextStartedActivity == null)
    }
}
