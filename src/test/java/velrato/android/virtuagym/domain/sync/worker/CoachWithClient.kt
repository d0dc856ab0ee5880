package velrato.android.virtuagym.domain.sync.worker

import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.db.client.CoachClientTable
import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.coaching.domain.db.note.MemberNoteTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.virtuagym.start.AppStart

/** A signed-up coach of a club with one client member on the server, as the coach screens and syncs expect them. */
class CoachWithClient {
    val clubId: Long
    val coachMemberId: Long
    val clientMemberId: Long

    init {
        AppStart.application()
        // This build leaves the coaching tables out of the app database (has_coaching_features is false).
        val db = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        listOf(CoachClientTable(), MedicalInfoTable(), MemberNoteTable()).forEach { it.onCreate(db) }
        val email = "coach${System.nanoTime()}@example.com"
        val account = AppStart.signUp(email)
        AppStart.logIn(email)
        AppStart.online()
        VelratoAppBase.prefs.putValue("profile.userid", account.getInt("id"))
        clubId = AppStart.server.addClub("Canal Coaching")
        AppStart.apiRequester().executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()
        coachMemberId = AppStart.server.clubMembers(clubId).single().getLong("member_id")
        VelratoAppBase.prefs.putLong(clubId, "primary_club.id")
        VelratoAppBase.prefs.putLong(coachMemberId, "member.member_id")
        VelratoAppBase.prefs.setString("profile.coach_clubs", clubId.toString())
        clientMemberId = AppStart.server.addClubMember(clubId, mapOf("email" to "client${System.nanoTime()}@example.com"))
        runBlocking {
            CoachApiClient().apply { monolithRetrofitFactory = AppStart.retrofitFactory() }
                .clubMemberCoachesApi.assignCoach(clubId, clientMemberId, coachMemberId)
        }
    }

    fun addNote(noteId: Int, title: String) =
        AppStart.server.addClientData(clubId, clientMemberId, "notes", JSONObject().put("note_id", noteId).put("title", title).put("note_type", 1))
}
