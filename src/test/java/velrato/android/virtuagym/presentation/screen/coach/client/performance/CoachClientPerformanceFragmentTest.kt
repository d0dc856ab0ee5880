/*
 * Hosts the coach client performance fragment in a bare FragmentActivity, with no container, and
 * checks what it loads for the selected client. The first test builds real accounts on the test
 * server, gives the client a food entry, stores the client through CoachClientDataMapper and waits
 * for the week list and activation card to fill. The second fires the swipe-refresh listener
 * directly and checks that the selected-client sync runs and the refresh indicator is cleared.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.performance

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.WorkInfo
import org.junit.Assert.assertFalse
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.domain.sync.worker.SyncWorkerRun
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.domain.model.gender.Gender
import velrato.android.virtuagym.presentation.screen.coach.client.performance.view.CoachClientPerformanceFragment
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.coachClient
import velrato.android.virtuagym.start.settle

/** A coach opens the performance tab of a selected client, filled through the program's own injection. */
@RunWith(RobolectricTestRunner::class)
class CoachClientPerformanceFragmentTest {

    @Before
    fun setUp() {
        AppStart.application()
    }

    @Test
    fun showsTheSelectedClientsWeekAndAsksToActivateTheClient() {
        val server = AppStart.server
        val coach = "coach.performance@example.com"
        val clientEmail = "client.performance@example.com"
        AppStart.signUp(coach)
        AppStart.signUp(clientEmail)
        // The food entry is stamped with the current time in seconds, so it falls inside the week
        // the card shows.
        server.addFood(clientEmail, System.currentTimeMillis() / 1000, 1800, 200, 60, 90)
        AppStart.logIn(coach)
        AppStart.online()
        // The client carries the server's user id and email for the client account, linking the
        // stored client to the food logged above.
        val client = coachClient("Bram", Gender.MALE, 1L, 21L, server.userId(clientEmail), clientEmail)
        // The mapper needs its coachClientMapper set before use; save and store are both called on
        // the same client.
        CoachClientDataMapper().apply { coachClientMapper = CoachClientMapper() }.apply {
            save(client)
            store(client)
        }

        val fragment = CoachClientPerformanceFragment()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Added without a container: the statistics card can't be measured under Robolectric yet.
        activity.supportFragmentManager.beginTransaction().add(fragment, "performance").commitNow()
        val days = fragment.binding.nutritionHistoryCard.requireViewById<LinearLayout>(R.id.container)
        val title = fragment.binding.activateCoachClientCard.requireViewById<TextView>(R.id.title_text)
        // Both the day rows and the activation title load asynchronously, so the test waits for
        // both.
        settle { days.childCount > 0 && title.text.isNotEmpty() }

        // Seven rows are expected in the nutrition history container, one per day of the week.
        assertEquals(7, days.childCount)
        // The full name comes from the first name given here and the last name coachClient sets.
        assertEquals("Bram Jansen has not activated the account yet", title.text.toString())
    }

    @Test
    fun pullingDownStartsTheSelectedClientSync() {
        AppStart.signUp("coach.pull@example.com")
        AppStart.logIn("coach.pull@example.com")
        val fragment = CoachClientPerformanceFragment()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(fragment, "performance").commitNow()

        // SwipeRefreshLayout offers no public way to fire its refresh listener, so the private
        // mListener field is read by reflection; renaming that field breaks this test.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(fragment.binding.swipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

        val run = SyncWorkerRun.waitFor(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type)
        assertEquals(WorkInfo.State.SUCCEEDED, run.state)
        // The fragment must clear the refresh indicator once the sync it started has ended.
        assertFalse(fragment.binding.swipeRefreshLayout.isRefreshing)
        // Drains the main looper so callbacks from the sync do not run into the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
