/*
 * Tests UserRequester against the server that AppStart's API client reaches. setUp signs up a
 * fresh user with a PUT request and then logs that user in. Each test then reads the current user
 * through getCurrent. One test first joins a club on the server and checks that the membership
 * comes back in both membership fields. The other edits the names and the height unit, writes them
 * with putCurrent and reads the user again.
 */
package velrato.android.common.domain.api.user.requester

import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.Single
import velrato.android.common.data.AppPackage
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.api.user.request.UserApiRequestPut
import velrato.android.common.domain.api.user.requestbody.UserJsonRequestBody
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.virtuagym.start.AppStart

/** The current user read and written through the user requester against the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserRequesterTest {

    /**
     * Built anew in setUp for each test, with its API client, parser, mapper and package wired by
     * hand.
     */
    private lateinit var requester: UserRequester
    private var email = ""

    @Before
    fun setUp() {
        val app = AppStart.application()
        requester = UserRequester().apply {
            apiClient = AppStart.apiClient()
            apiResponseParser = UserCurrentApiResponseParser()
            userMapper = UserMapper()
            appPackage = AppPackage(app)
        }
        // System.nanoTime gives each test its own address, so every sign-up uses an address not
        // used before in the run.
        email = "user${System.nanoTime()}@example.com"
        // The sign-up is awaited before logIn, because the user must exist on the server before it
        // can be logged in.
        requester.executeApiRequest(UserApiRequestPut(UserJsonRequestBody(email, "secret123", "127.0.0.1"))).await()
        AppStart.logIn(email)
    }

    /**
     * Blocks until the single value arrives, or fails with a timeout error after ten seconds
     * instead of hanging the run.
     */
    private fun <T> Single<T>.await(): T = timeout(10, TimeUnit.SECONDS).toBlocking().value()

    @Test
    fun currentUserComesBackWithItsClubMemberships() {
        val clubId = AppStart.server.addClub("Harbour Gym")
        requester.executeApiRequest(ClubAddApiRequestPut(0, clubId)).await()

        val user = requester.getCurrent().await()

        assertEquals(email, user.email)
        // clubIds holds Int values, while each member's clubId keeps the type that addClub
        // returns, so only this comparison converts.
        assertEquals(listOf(clubId.toInt()), user.clubIds)
        assertEquals(listOf(clubId), user.clubMembers!!.map { it.clubId })
        assertEquals(false, user.clubMembers!!.single().isPro)
    }

    @Test
    fun editedProfileIsSentAndReadBack() {
        val user = requester.getCurrent().await()
        user.firstname = "Ada"
        user.lastname = "Lovelace"
        // copy keeps the height value and changes only its unit.
        user.height = user.height.copy(unit = HeightUnit.INCH)

        assertTrue(requester.putCurrent(user).await().isSuccessful)
        val read = requester.getCurrent().await()

        assertEquals("Ada Lovelace", read.fullName)
        assertEquals("Ada Lovelace", read.displayName)
        assertEquals(HeightUnit.INCH, read.height.unit)
    }
}
