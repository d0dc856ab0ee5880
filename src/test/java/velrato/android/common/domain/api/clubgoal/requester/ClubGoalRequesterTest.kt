/*
 * Checks that ClubGoalRequester returns the goals of the club saved as primary in the app
 * preferences. The requester is wired by hand with its client, parser, user details and mapper.
 * Before get() is called, the account joins the club and the test stores that club's id under
 * "primary_club.id".
 */
package velrato.android.common.domain.api.clubgoal.requester

import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.api.clubgoal.response.ClubGoalApiResponseParser
import velrato.android.common.domain.model.clubgoal.ClubGoal
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper
import velrato.android.virtuagym.start.AppStart

/** The goals of the user's primary club read through the club goal requester from the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ClubGoalRequesterTest {

    @Test
    fun goalsOfThePrimaryClubComeBackAsThatClubsGoals() {
        AppStart.application()
        val requester = ClubGoalRequester().apply {
            apiClient = AppStart.apiClient()
            apiResponseParser = ClubGoalApiResponseParser()
            userDetails = UserDetails()
            mapper = ClubGoalMapper().apply { userDetails = UserDetails() }
        }
        val email = "user${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        val clubId = AppStart.server.addClub("Harbour Gym")
        val goalId = AppStart.server.addClubGoal(clubId,
            JSONObject().put("name", "Build muscle").put("technical_name", "muscle").put("enabled", true).put("order", 2))
        // The join is sent through the goal requester itself, with 0 as the first argument as it
        // stands.
        requester.executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()
        VelratoAppBase.prefs.setLong(clubId, "primary_club.id")

        val goals = requester.get().timeout(10, TimeUnit.SECONDS).toBlocking().value()

        // The expected ClubGoal holds goal id, club id, the enabled flag, name, technical name and
        // order, matching the JSON given to addClubGoal.
        assertEquals(listOf(ClubGoal(goalId, clubId, true, "Build muscle", "muscle", 2)), goals)
    }
}
