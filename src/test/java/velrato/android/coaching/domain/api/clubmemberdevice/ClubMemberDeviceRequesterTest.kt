/*
 * Checks that ClubMemberDeviceRequester lists a club's devices and links each one to its wearer's
 * member id. The test signs up, logs in and joins one club, then adds three devices: one for the
 * new member, one with no wearer, and one in another club. Only the first two should come back, in
 * the order they were added.
 */
package velrato.android.coaching.domain.api.clubmemberdevice

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.api.clubmemberdevice.requester.ClubMemberDeviceRequester
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.virtuagym.start.AppStart

/** The ANT+ devices of a club read through the club member device requester from the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ClubMemberDeviceRequesterTest {

    @Test
    fun devicesOfTheClubComeBackWithTheirWearers() = runBlocking {
        AppStart.application()
        val email = "user${System.nanoTime()}@example.com"
        val requester = ClubMemberDeviceRequester().apply {
            apiClient = AppStart.apiClient()
            coachApiClient = CoachApiClient().apply {
                monolithRetrofitFactory = AppStart.retrofitFactory()
            }
        }
        AppStart.signUp(email)
        AppStart.logIn(email)
        val clubId = AppStart.server.addClub("Harbour Gym")
        requester.executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()
        // The e-mail ties this device to the member created by joining the club. The next device
        // is given none, so its member_id stays null.
        val worn = AppStart.server.addClubMemberDevice(clubId, email)
        val spare = AppStart.server.addClubMemberDevice(clubId)
        AppStart.server.addClubMemberDevice(AppStart.server.addClub("Other gym"))

        val devices = requester.getAllByPagination(clubId)

        assertEquals(listOf(worn, spare), devices.map { it.device_id })
        assertEquals(AppStart.server.clubMembers(clubId).single().getLong("member_id"), devices[0].member_id)
        assertEquals(null, devices[1].member_id)
    }
}
