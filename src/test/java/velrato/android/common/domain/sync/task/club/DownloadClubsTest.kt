/*
 * Runs DownloadClubs once for a user who belongs to two clubs, then checks both the database and
 * the prefs. The user signs up under a unique email and its credentials are stored in the prefs.
 * Two clubs with different details are then created on the server, and the user joins both, with
 * Park Gym set as primary. After the download, the prefs must hold Park Gym's name and
 * qr_code_provider, and the repository must return it as the primary club. Once the primary id is
 * switched, reading the club must give Harbour Gym with its opening period and coach membership.
 */
package velrato.android.common.domain.sync.task.club

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.Single
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.user.request.UserApiRequestPut
import velrato.android.common.domain.api.user.requestbody.UserJsonRequestBody
import velrato.android.common.domain.db.club.ClubDataMapper
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.db.clubfeatures.ClubFeatureDataMapper
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentDataMapper
import velrato.android.common.domain.model.club.ClubMapper
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper
import velrato.android.common.domain.prefs.ClubPrefsDataMapper
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.clubRequester

/** The club download stores the user's clubs from the REST server stand-in; the primary one (with its check-in code provider) also goes to the prefs. */
@RunWith(RobolectricTestRunner::class)
class DownloadClubsTest {

    @Test
    fun clubsAreStoredAndThePrimaryClubReachesThePrefs() {
        // clubRequester comes from AppStart's package. It sends the user PUT and both addClub
        // calls, and is then handed to DownloadClubs.
        val requester = clubRequester()
        val email = "user${System.nanoTime()}@example.com"
        requester.executeApiRequest(UserApiRequestPut(UserJsonRequestBody(email, "secret123", "127.0.0.1"))).toBlocking().value()
        VelratoAppBase.prefs.setString("profile.authtype", VelratoPrefs.AUTH_TYPE_EMAIL)
        VelratoAppBase.prefs.setString("profile.email", email)
        VelratoAppBase.prefs.setString("profile.password", "secret123")
        // One opening period, on day 2 from 07:00 to 22:00; only its start is checked later.
        val periods = JSONArray().put(JSONObject().put("day", 2).put("start", "07:00").put("end", "22:00"))
        // Harbour Gym carries the opening periods and a silver coach membership capped at 20
        // clients, while Park Gym carries only a qr_code_provider. This keeps each club's details
        // distinguishable after the download.
        val harbour = AppStart.server.addClub("Harbour Gym", "harbour.example.com",
            details = JSONObject().put("opening_periods", periods).put("coach_membership_type", "silver").put("coach_membership_max_clients", 20))
        val park = AppStart.server.addClub("Park Gym", "park.example.com", details = JSONObject().put("qr_code_provider", "resamania"))
        requester.addClub(harbour).toBlocking().value()
        requester.addClub(park).toBlocking().value()
        // Park is made primary before the download, so its name and QR code provider, not
        // Harbour's, are expected in the prefs afterwards.
        VelratoAppBase.prefs.setLong(park, "primary_club.id")

        val download = DownloadClubs().apply {
            clubRequester = requester
            clubDataMapper = ClubDataMapper().apply { clubPrefsDataMapper = ClubPrefsDataMapper() }
            clubFeatureDataMapper = ClubFeatureDataMapper()
            clubSubscribedContentDataMapper = ClubSubscribedContentDataMapper()
            userDetails = UserDetails()
        }
        // The 10-second timeout turns a stuck download into a test failure.
        Single.create(download).timeout(10, TimeUnit.SECONDS).toBlocking().value()

        assertEquals("Park Gym", VelratoAppBase.prefs.getString("primary_club.name"))
        assertEquals("resamania", VelratoAppBase.prefs.getString("feature.qr_code_provider"))
        val repository = ClubRepository().apply {
            clubMapper = ClubMapper().apply {
                clubFeatureMapper = ClubFeatureMapper()
                clubSubscribedContentMapper = ClubSubscribedContentMapper()
            }
        }
        // getPrimaryClub is a suspend function, so runBlocking waits for it. The domain shows the
        // stored primary row is Park Gym.
        assertEquals("park.example.com", runBlocking { repository.getPrimaryClub() }!!.domain)
        // Switching the primary id to Harbour after the download lets getClub read the other club,
        // which shows both clubs were saved and not just the primary one.
        VelratoAppBase.prefs.setLong(harbour, "primary_club.id")
        val stored = repository.getClub().toBlocking().value()!!
        assertEquals("Harbour Gym", stored.name)
        assertEquals(listOf("07:00"), stored.openingPeriods.map { it.start })
        assertEquals(20, stored.coachMembership!!.maxClients)
    }
}
