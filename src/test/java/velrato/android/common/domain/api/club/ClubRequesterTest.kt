/*
 * Runs ClubRequester against AppStart.server: a fresh account joins one fully described club, and
 * that club must come back the same from the user's club list and from a single lookup. One shared
 * assertion helper checks every mapped field on both paths. A second club is created but never
 * joined. That is what gives the list size of one its meaning.
 */
package velrato.android.common.domain.api.club

import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.domain.api.club.requester.ClubRequester
import velrato.android.common.domain.api.qrcode.QrCodeProvider
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.CoachMembership
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.clubRequester

/** The user's clubs read through the club requester from the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ClubRequesterTest {

    private fun signUp(requester: ClubRequester) {
        // The email is built from nanoTime, so each run signs up a new account.
        val email = "user${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
    }

    /**
     * The expected values mirror the JSON built in the test. "52.37,4.89" becomes a Pair, both
     * day-1 periods keep their order, "gold" maps to Type.GOLD and "abc" to QrCodeProvider.ABC.
     * phone stays null because the details give none.
     */
    private fun assertHarbourGym(club: Club, clubId: Long) {
        assertEquals(clubId, club.clubId)
        assertEquals("Harbour Gym", club.name)
        assertEquals("harbour.example.com", club.domain)
        assertEquals("Quay 1", club.streetName)
        assertEquals(Pair(52.37, 4.89), club.gpsCoordinates)
        assertEquals(listOf(1, 1), club.openingPeriods.map { it.day })
        assertEquals(listOf("07:00", "17:00"), club.openingPeriods.map { it.start })
        assertEquals(listOf("Sauna"), club.services.map { it.name })
        assertEquals(CoachMembership.Type.GOLD, club.coachMembership!!.type)
        assertEquals(50, club.coachMembership!!.maxClients)
        assertEquals(QrCodeProvider.ABC, club.qrCodeProvider)
        assertNull(club.phone)
    }

    @Test
    fun joinedClubComesBackInTheListAndAlone() {
        val requester = clubRequester()
        signUp(requester)
        val details = JSONObject().put("street_name", "Quay 1").put("gps_location", "52.37,4.89")
            .put("opening_periods", JSONArray()
                .put(JSONObject().put("day", 1).put("start", "07:00").put("end", "12:00"))
                .put(JSONObject().put("day", 1).put("start", "17:00").put("end", "00:00")))
            .put("services", JSONArray().put(JSONObject().put("id", 4).put("name", "Sauna")))
            .put("coach_membership_type", "gold").put("coach_membership_max_clients", 50)
            .put("qr_code_provider", "abc")
        val clubId = AppStart.server.addClub("Harbour Gym", "harbour.example.com", details = details)
        AppStart.server.addClub("Elsewhere")
        // The join blocks until it is done, so the club is already joined when the list is read.
        requester.addClub(clubId).toBlocking().value()

        // The timeout caps the blocking wait at ten seconds, so a request that never answers fails
        // the test instead of hanging it.
        val clubs = requester.allForLoggedInUser.timeout(10, TimeUnit.SECONDS).toBlocking().value()
        assertEquals(1, clubs.size)
        assertHarbourGym(clubs[0], clubId)

        assertHarbourGym(requester.getClub(clubId).timeout(10, TimeUnit.SECONDS).toBlocking().value(), clubId)
    }
}
