/*
 * Does all of its setup during construction, in a fixed order. First the coach and club are
 * created, with custom goals turned on only when goals are passed, and a client member is added.
 * The goals follow in order 1, 2 and so on, and the client is assigned to the coach through the
 * coach API. Only then does the coach log in, so the login sync already sees the assignment.
 */
package velrato.android.virtuagym.domain.sync.worker

import androidx.work.WorkInfo
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser
import velrato.android.virtuagym.start.server.ApiServerStandIn

/** A coach of a club (with these custom goals) with one client member on the server, logged in through the access form (see [NewUser]). */
class CoachWithClient(vararg goals: String) {
    private val coach = NewUser("Canal Coaching", ApiServerStandIn.DEFAULT_CLUB_FEATURES + ("enable_custom_goals" to goals.isNotEmpty()), coach = true)
    val clubId: Long = coach.clubId!!
    val coachMemberId: Long = coach.memberId
    /**
     * The nanoTime e-mail keeps every client unique across tests.
     */
    val clientMemberId: Long = AppStart.server.addClubMember(clubId, mapOf("email" to "client${System.nanoTime()}@example.com"))

    init {
        goals.forEachIndexed { i, goal -> AppStart.server.addClubGoal(clubId, JSONObject().put("name", goal).put("enabled", true).put("order", i + 1)) }
        runBlocking {
            CoachApiClient().apply { monolithRetrofitFactory = AppStart.retrofitFactory() }
                .clubMemberCoachesApi.assignCoach(clubId, clientMemberId, coachMemberId)
        }
        // check throws with the state and output data if the login sync did not succeed, so a
        // setup failure shows up here rather than in a later assertion.
        coach.logIn().let { check(it.state == WorkInfo.State.SUCCEEDED) { "the coach's login sync failed: ${it.state} ${it.outputData}" } }
    }

    /**
     * Adds one note of type 1 for the client on the server, under the given note id and title.
     */
    fun addNote(noteId: Int, title: String) =
        AppStart.server.addClientData(clubId, clientMemberId, "notes", JSONObject().put("note_id", noteId).put("title", title).put("note_type", 1))
}
