package velrato.android.virtuagym.presentation.screen.coach.home.view

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.ClubCoach
import velrato.android.virtuagym.start.coachClient

/**
 * The coach home's feed tab. Its trailing loader spins without end, so the screen is destroyed at
 * the end of the test and nothing of it outlives the test.
 */
@RunWith(RobolectricTestRunner::class)
class CoachHomeFeedTest {

    private val dataMapper = CoachClientDataMapper().apply { coachClientMapper = CoachClientMapper() }
    private lateinit var coach: ClubCoach

    @Before
    fun setUp() {
        coach = ClubCoach()
        AppStart.online()
    }

    /** Runs the main looper one task at a time: the feed's loader spins without end, so the looper is never idle there. */
    private fun settleTaskByTask(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask()
            Thread.sleep(1)
        }
    }

    @Test
    fun theFeedTabShowsWhatTheCoachsClientsPosted() {
        val clientEmail = "client${System.nanoTime()}@example.com"
        val clientAccount = AppStart.signUp(clientEmail)
        AppStart.logIn(coach.email)
        AppStart.server.addChallengeUpdate(clientEmail, 0, "Ran my first 5 km")
        runBlocking {
            dataMapper.save(coachClient(remoteUserId = clientAccount.getLong("id"), clubId = coach.clubId, email = clientEmail))
        }
        val controller = Robolectric.buildActivity(CoachHomeActivity::class.java).setup()
        val activity = controller.get()

        activity.binding.bottomNavigation.setCurrentItem(1)
        settleTaskByTask { AppStart.screenText(activity).contains("Ran my first 5 km") }
        assertTrue(AppStart.screenText(activity).containsAll(listOf("Client updates", "Ran my first 5 km")))

        activity.binding.bottomNavigation.setCurrentItem(0)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
