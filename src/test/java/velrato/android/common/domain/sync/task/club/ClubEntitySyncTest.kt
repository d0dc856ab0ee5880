/*
 * Checks two club-scoped sync tasks, club goals and banners, against the server reached through
 * AppStart. Before each test, a new user signs up, logs in and joins a newly created club, which
 * is then saved as the primary club in the prefs. Each test seeds data on the server and builds
 * its task, with requester, parser and mappers, by hand. It runs the task through Single.create
 * with a timeout and reads the local tables back with the rows helper.
 */
package velrato.android.common.domain.sync.task.club

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.Single
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.banner.requester.BannerRequester
import velrato.android.common.domain.api.banner.response.BannerApiResponseParser
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.api.clubgoal.requester.ClubGoalRequester
import velrato.android.common.domain.api.clubgoal.response.ClubGoalApiResponseParser
import velrato.android.common.domain.db.banner.BannerDataMapper
import velrato.android.common.domain.db.clubgoal.ClubGoalDataMapper
import velrato.android.common.domain.model.banner.BannerMapper
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.virtuagym.start.AppStart
import java.util.concurrent.TimeUnit

/** The club goal and banner sync tasks store what the REST server stand-in holds for the user's club. */
@RunWith(RobolectricTestRunner::class)
class ClubEntitySyncTest {

    private val app = AppStart.application()
    private val apiClient = AppStart.apiClient()
    private var clubId = 0L

    @Before
    fun memberOfNewClub() {
        // Only apiClient is set, because this requester is used just to send the club-join
        // request.
        val requester = BannerRequester().apply { apiClient = this@ClubEntitySyncTest.apiClient }
        val email = "user${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        clubId = AppStart.server.addClub("Harbour Gym")
        requester.executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()
        // The arguments go value first and key second, so this club becomes the primary club that
        // the goal sync works on.
        VelratoAppBase.prefs.setLong(clubId, "primary_club.id")
    }

    /**
     * Returns the first column of each row as a string, in cursor order, and an empty list when
     * nothing matches. The vararg args are bound to the ? placeholders, which is why ids are
     * passed as strings.
     */
    private fun rows(sql: String, vararg args: String): List<String> =
        AsyncDatabaseOperation.databaseHelper!!.readableDatabase.rawQuery(sql, args).use { cursor ->
            (0 until cursor.count).map { cursor.moveToPosition(it); cursor.getString(0) }
        }

    @Test
    fun goalsOfThePrimaryClubAreStoredInPlaceOfTheOldOnes() {
        // The two goals have order 1 and 2, but the assertion sorts by name, so the stored order
        // is not checked.
        AppStart.server.addClubGoal(clubId, JSONObject().put("name", "Lose weight").put("technical_name", "weight").put("enabled", true).put("order", 1))
        AppStart.server.addClubGoal(clubId, JSONObject().put("name", "Build muscle").put("technical_name", "muscle").put("enabled", true).put("order", 2))
        val task = ClubGoalSyncTask().apply {
            clubGoalDataMapper = ClubGoalDataMapper()
            userDetails = UserDetails()
            clubGoalRequester = ClubGoalRequester().apply {
                apiClient = this@ClubEntitySyncTest.apiClient
                apiResponseParser = ClubGoalApiResponseParser()
                userDetails = UserDetails()
                mapper = ClubGoalMapper().apply { userDetails = UserDetails() }
            }
        }

        // The task runs twice and exactly two rows must remain, which shows the second run
        // replaces the stored goals instead of adding copies.
        Single.create(task).timeout(10, TimeUnit.SECONDS).toBlocking().value()
        Single.create(task).timeout(10, TimeUnit.SECONDS).toBlocking().value()

        assertEquals(listOf("Build muscle", "Lose weight"), rows("SELECT name FROM club_goal WHERE club_id = ? ORDER BY name", clubId.toString()))
        // A timestamp above 0 ms shows the run recorded its last sync time for CLUB_GOALS under
        // this club id.
        assertEquals(true, CommonSyncTimestampTracker.getLastSyncTimestamp(CommonSyncTimestampTracker.Options.CLUB_GOALS, clubId).getMillis() > 0)
    }

    @Test
    fun bannersAreStoredAndTheOnesDeletedOnTheServerRemoved() {
        // addClubItem returns the new banner's id. Both banners share timestamp_created 1.
        val kept = AppStart.server.addClubItem("content_banners", clubId, JSONObject().put("title", "Summer deal").put("timestamp_created", 1))
        val gone = AppStart.server.addClubItem("content_banners", clubId, JSONObject().put("title", "Old deal").put("timestamp_created", 1))
        val task = ClubBannerSyncTask().apply {
            dataMapper = BannerDataMapper()
            requester = BannerRequester().apply {
                apiClient = this@ClubEntitySyncTest.apiClient
                apiResponseParser = BannerApiResponseParser()
                bannerMapper = BannerMapper()
            }
        }
        Single.create(task).timeout(10, TimeUnit.SECONDS).toBlocking().value()
        // The deletion comes between the two runs, so the second run has to drop a row the first
        // run stored.
        AppStart.server.deleteClubItem("content_banners", gone)

        Single.create(task).timeout(10, TimeUnit.SECONDS).toBlocking().value()

        // kept is compared as a string because rows reads every column as text.
        assertEquals(listOf(kept.toString()), rows("SELECT banner_id FROM banner WHERE club_id = ?", clubId.toString()))
    }
}
