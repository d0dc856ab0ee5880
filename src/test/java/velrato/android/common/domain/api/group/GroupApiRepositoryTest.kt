/*
 * Checks GroupApiRepository against AppStart.server: a group is found by name, joined and read
 * back with its member flag and count changed. Joining a group that is not joinable fails with the
 * server's HTTP status. Each test starts with memberOfNewClub, which makes a fresh account a
 * member of a new club, and groups are then added to that club. Every call returns an ApiResult,
 * so each read casts to Success or Error before its content is checked.
 */
package velrato.android.common.domain.api.group

import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.data.api.ApiRepository
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.api.group.jsonmodel.GroupJoinRequestBody
import velrato.android.common.domain.model.group.GroupMapper
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.start.AppStart

/** A club's group found, joined and read back through the group repository against the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class GroupApiRepositoryTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own app, resources
     * and repository.
     */
    private val app = AppStart.application()
    private val resources = ResourceRetriever(app)

    /**
     * The repository uses only the Retrofit client. The club join in memberOfNewClub goes through
     * ApiRequester instead.
     */
    private val repository = GroupApiRepository().apply {
        groupMapper = GroupMapper()
        retrofitApiClient = AppStart.retrofitApiClient()
    }

    /** Signs up a new account, logs it in and makes it a member of a new club; returns the club id. */
    private fun memberOfNewClub(): Long {
        val email = "user${System.nanoTime()}@example.com"
        val requester = ApiRequester().apply {
            apiClient = AppStart.apiClient()
        }
        AppStart.signUp(email)
        AppStart.logIn(email)
        val clubId = AppStart.server.addClub("Harbour Gym")
        requester.executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()
        return clubId
    }

    @Test
    fun foundGroupIsJoinedAndReadBackAsJoined() = runBlocking {
        val clubId = memberOfNewClub()
        val groupId = AppStart.server.addClubItem("group", clubId,
            JSONObject().put("name", "Morning runners").put("descr", "Runs at seven").put("joinable", true))
        AppStart.server.addClubItem("group", clubId, JSONObject().put("name", "Yoga").put("joinable", true))

        // The query "runners" matches only the first group, so "Yoga" must be left out. The other
        // arguments are passed as they stand.
        val found = (repository.searchGroup("runners", 10, 1, clubId, 0) as ApiResult.Success).data
        assertEquals(listOf("Morning runners"), found.map { it.name })
        assertFalse(found.single().isMember)
        // Before the join, the club's list of joined groups is empty.
        assertTrue((repository.getGroupJoined(clubId) as ApiResult.Success).data.isEmpty())

        assertTrue(repository.joinGroup(groupId, 0, GroupJoinRequestBody(1)) is ApiResult.Success)

        val group = (repository.getGroupDetail(groupId, clubId) as ApiResult.Success).data
        // remoteId is an Int while the server returns a Long id, so the id is converted with toInt
        // before comparing.
        assertEquals(groupId.toInt(), group.remoteId)
        assertEquals("Runs at seven", group.description)
        assertTrue(group.isMember)
        // A memberCount of 1 counts the account that has just joined.
        assertEquals(1, group.memberCount)
        assertEquals(listOf(groupId.toInt()), (repository.getGroupJoined(clubId) as ApiResult.Success).data.map { it.id })
    }

    @Test
    fun joiningAClosedGroupFailsWithTheServersStatus() = runBlocking {
        val clubId = memberOfNewClub()
        // joinable false is what makes the server refuse the join.
        val groupId = AppStart.server.addClubItem("group", clubId, JSONObject().put("name", "Staff").put("joinable", false))

        val result = repository.joinGroup(groupId, 0, GroupJoinRequestBody(1))

        // The Error wraps the repository's API exception, which carries the HTTP status. Here that
        // status must be 403.
        assertEquals(403, ((result as ApiResult.Error).exception as ApiRepository.VirtuagymApiException).statusCode)
    }
}
