/*
 * Exercises coach clients in two tests: a local save, select, update and delete cycle, and a
 * remote add that turns a saved client into a club member with the coach assigned. The data mapper
 * writes and the repository reads, and each gets its own CoachClientMapper, so both must see the
 * same local store for the asserts to hold. The remote test must sign up, log in and join the club
 * before the interactor runs, because the coach's member id is taken from that club's member list.
 */
package velrato.android.coaching

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.client.operation.DeleteCoachClientsByLocalId
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.screen.coach.client.add.model.AddCoachClientRemoteInteractor
import velrato.android.virtuagym.start.AppStart

/** A coach's clients: kept on the device, the selected one remembered, and created on the server. */
@RunWith(RobolectricTestRunner::class)
class CoachClientTest {

    /**
     * Wired by hand with a CoachClientMapper right after construction; the repository below reads
     * back what this data mapper writes.
     */
    private val dataMapper = CoachClientDataMapper().apply { coachClientMapper = CoachClientMapper() }
    private val repository = CoachClientRepository().apply { coachClientMapper = CoachClientMapper() }

    /**
     * Builds a client with no id for the given club and fills every other field with fixed values.
     * Only clubId and firstName vary, and the e-mail is derived from the lowercased first name.
     */
    private fun client(clubId: Long, firstName: String) = CoachClient(
        null, null, null, clubId, 0.0f, 0.0f, null, firstName, "0612345678", "$firstName@example.com".lowercase(), null,
        "Jansen", "01-02-1990", "en", "Kade", "2", "1011 AB", "Amsterdam", "NL", Gender.FEMALE,
        "NL91ABNA0417164300", "A. Jansen", "Amsterdam", "ABNANL2A", false, null, null, null, true, true,
        Timestamp.now(), null, "M-17"
    )

    @Test
    fun savedClientIsTheSelectedClientUntilItIsDeleted() = runBlocking {
        val saved = client(5, "Anna")
        // save reports 1 for the new row and gives the client its id. onClientSaved is then called
        // with it, and the repository afterwards returns this client as the selected one.
        assertEquals(1, dataMapper.save(saved))
        dataMapper.onClientSaved(saved)

        // Besides the id, the derived fields are checked: fullName joins first and last name, and
        // address joins street, number, postcode, city and country in that order with commas.
        val selected = repository.getSelectedCoachClient().toBlocking().value()!!
        assertEquals(saved.id, selected.id)
        assertEquals("Anna Jansen", selected.fullName)
        assertEquals("Kade 2, 1011 AB Amsterdam, NL", selected.address)
        assertEquals(Gender.FEMALE, selected.gender)

        // prepareForUpdate runs before update. The update reports one changed row, and the
        // repository then returns the new city for the selected client.
        selected.city = "Utrecht"
        dataMapper.prepareForUpdate(selected)
        assertEquals(1, dataMapper.update(selected).toBlocking().value())
        assertEquals("Utrecht", repository.findSelectedCoachClient()!!.city)

        // Deleting the selected client by its local id also clears the selection, so
        // findSelectedCoachClient returns null.
        DeleteCoachClientsByLocalId(listOf(selected)).executeSuspend()
        assertNull(repository.findSelectedCoachClient())
    }

    @Test
    fun addedClientBecomesAClubMemberWithTheCoachAssigned() = runBlocking {
        val app = AppStart.application()
        // A nanosecond stamp makes the e-mail unique per run, so the sign-up cannot collide with
        // accounts made by other tests.
        val email = "coach${System.nanoTime()}@example.com"
        val requester = AppStart.apiRequester()
        AppStart.signUp(email)
        AppStart.logIn(email)
        val clubId = AppStart.server.addClub("Canal Coaching")
        // Joining makes the coach the club's only member, so single() on the next line finds the
        // coach's member id.
        requester.executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()
        val coachMemberId = AppStart.server.clubMembers(clubId).single().getLong("member_id")

        val resources = ResourceRetriever(app)
        // One CoachApiClient serves both the interactor and its coaches requester. It is built on
        // the app's Retrofit factory, so requests reach the same server as the sign-up.
        val coachApi = CoachApiClient().apply {
            monolithRetrofitFactory = AppStart.retrofitFactory()
        }
        val interactor = AddCoachClientRemoteInteractor().apply {
            clubMemberCoachesRequester = ClubMemberCoachesRequester().apply { coachApiClient = coachApi }
            mapper = CoachClientMapper()
            datamapper = dataMapper
            coachApiClient = coachApi
        }
        // Saved locally first so the client has the local id that the stored-record check below
        // looks up.
        val added = client(clubId, "Bram")
        dataMapper.save(added)

        // Afterwards the club's member list holds the new member with its bank field and the
        // coach, and the local row carries the remote member and user ids with activation pending.
        interactor.addCoachClient(added, coachMemberId)

        val member = AppStart.server.clubMembers(clubId).single { it.optString("firstname") == "Bram" }
        assertEquals("NL91ABNA0417164300", member.getString("ba_number"))
        assertEquals(coachMemberId, member.getJSONArray("coaches").getLong(0))
        val stored = repository.getClient(added.id!!.toInt())!!
        assertEquals(member.getLong("member_id"), stored.remoteMemberId)
        assertEquals(member.getLong("user_id"), stored.remoteUserId)
        assertEquals(true, stored.userActivationPending)
    }
}
