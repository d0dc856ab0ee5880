package velrato.android.virtuagym.presentation.screen.coach.home.view

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.work.WorkInfo
import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.ClubCoach
import velrato.android.virtuagym.start.NewUser

/**
 * The coach home's feed tab. Its trailing loader spins without end, so the screen is destroyed at
 * the end of the test and nothing of it outlives the test.
 */
@RunWith(RobolectricTestRunner::class)
class CoachHomeFeedTest {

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
        // The client's account joins the coach's club, whose coach the club assigns; the coach's login sync brings the client in.
        val coach = NewUser("Canal Coaching", coach = true)
        val client = NewUser(null)
        AppStart.logIn(client.email)
        AppStart.apiRequester().executeApiRequest(ClubAddApiRequestPut(0, coach.clubId!!)).toBlocking().value()
        val clientMemberId = AppStart.server.clubMembers(coach.clubId).single { it.optInt("user_id") == client.id }.getLong("member_id")
        AppStart.logIn(coach.email)
        runBlocking { CoachApiClient().apply { monolithRetrofitFactory = AppStart.retrofitFactory() }.clubMemberCoachesApi.assignCoach(coach.clubId, clientMemberId, coach.memberId) }
        AppStart.server.addChallengeUpdate(client.email, 0, "Ran my first 5 km")
        check(coach.logIn().state == WorkInfo.State.SUCCEEDED)
        val controller = Robolectric.buildActivity(CoachHomeActivity::class.java).setup()
        val activity = controller.get()

        activity.binding.bottomNavigation.setCurrentItem(1)
        settleTaskByTask { AppStart.screenText(activity).contains("Ran my first 5 km") }
        assertTrue(AppStart.screenText(activity).containsAll(listOf("Client updates", "Ran my first 5 km")))

        activity.binding.bottomNavigation.setCurrentItem(0)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theFeedTabLoadsAgainWhenTheCoachComesBackToIt() {
        ClubCoach()
        val controller = Robolectric.buildActivity(CoachHomeActivity::class.java).setup()
        val activity = controller.get()
        val noUpdates = activity.getString(R.string.no_client_updates)

        activity.binding.bottomNavigation.setCurrentItem(1)
        settleTaskByTask { AppStart.screenText(activity).contains(noUpdates) }
        activity.binding.bottomNavigation.setCurrentItem(0)
        activity.binding.bottomNavigation.setCurrentItem(1)
        settleTaskByTask { AppStart.screenText(activity).contains(noUpdates) }
        assertTrue(AppStart.screenText(activity).contains(noUpdates))

        activity.binding.bottomNavigation.setCurrentItem(0)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
