/*
 * Downloads the activity definition catalogue from AppStart.server through
 * ActivityDefinitionSyncTask and checks the activitydef and activity_instruction rows and the
 * three sync times. syncTask wires the platform, own and club downloaders by hand around one
 * ActivityDefinitionRequester, and SyncActivityDefinitions is run as an rx Single and blocked on.
 * One test logs in and expects definitions stored; the other uses refused credentials and expects
 * nothing stored.
 */
package velrato.android.activity_core.domain.sync.activitydefinition

import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.Single
import velrato.android.activity_core.domain.api.activitydefinition.requester.ActivityDefinitionRequester
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionTable
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.ApiClient
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.api.user.request.UserApiRequestPut
import velrato.android.common.domain.api.user.requestbody.UserJsonRequestBody
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.TablesDatabase

/** The exercise catalogue download from the REST server stand-in into the definition tables. */
@RunWith(RobolectricTestRunner::class)
class ActivityDefinitionSyncTaskTest {

    @get:Rule
    val helper = TablesDatabase(ActivityDefinitionTable(), ActivityInstructionTable())
    private lateinit var apiClient: ApiClient

    @Before
    fun setUp() {
        AppStart.application()
        apiClient = AppStart.apiClient()
    }

    private fun logIn() {
        val email = "user${System.nanoTime()}@example.com"
        // Registers a fresh account with a blocking request; the unique email keeps runs from
        // sharing one.
        ApiRequester().also { it.apiClient = apiClient }
            .executeApiRequest(UserApiRequestPut(UserJsonRequestBody(email, "secret123", "127.0.0.1"))).toBlocking().value()
        AppStart.logIn(email)
    }

    private fun syncTask(): ActivityDefinitionSyncTask {
        val requester = ActivityDefinitionRequester().apply {
            apiClient = this@ActivityDefinitionSyncTaskTest.apiClient
            activityDefinitionMapper = ActivityDefinitionMapper()
        }
        return ActivityDefinitionSyncTask().apply {
            downloadActivityDefinitions = DownloadActivityDefinitions().apply { this.requester = requester; dataMapper = ActivityDefinitionDataMapper() }
            downloadActivityDefinitionsMine = DownloadActivityDefinitionsMine().apply { this.requester = requester; dataMapper = ActivityDefinitionDataMapper() }
            clubActivityDefinitionsSyncTask = ClubActivityDefinitionsSyncTask().apply { this.requester = requester; dataMapper = ActivityDefinitionDataMapper() }
        }
    }

    /**
     * Reads all rows as pipe-joined strings, with null columns as empty text, so rows compare as
     * plain lists.
     */
    private fun rows(sql: String): List<String> = helper.readableDatabase.rawQuery(sql, null).use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) ?: "" } else null }.toList()
    }

    @Test
    fun platformAndClubDefinitionsAreStoredWithTheirInstructionsAndTheSyncTimesMove() {
        logIn()
        val clubId = AppStart.server.addClub("Dock Gym")
        // Adds the user to the club, so its definitions are among those the club download brings.
        ApiRequester().also { it.apiClient = apiClient }.executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()
        // A platform definition with two muscle groups and two instructions, checked below in both
        // tables.
        val pushUp = AppStart.server.addActivityDefinition(JSONObject().put("name", "Push-up").put("type", 1)
            .put("muscle_group_ids", JSONArray(listOf(3, 5))).put("instructions", JSONArray(listOf("Lower your chest", "Push up"))))
        val rowing = AppStart.server.addActivityDefinition(JSONObject().put("name", "Club rowing").put("type", 0), clubId)
        // Belongs to a club the user has not joined, and is not among the rows expected below.
        AppStart.server.addActivityDefinition(JSONObject().put("name", "Other club's bike"), AppStart.server.addClub("Elsewhere"))

        // The 20 second timeout turns a sync that never finishes into a failure instead of a hung
        // test.
        Single.create(syncTask().SyncActivityDefinitions()).timeout(20, TimeUnit.SECONDS).toBlocking().value()

        // Ids start at pushUp to leave out definitions the server already had; muscle groups are
        // stored as "3,5", and the club definition has none, read as an empty column.
        assertEquals(listOf("$pushUp|Push-up|1|3,5", "$rowing|Club rowing|0|"),
            rows("SELECT actdefid, name, type, muscle_group_ids FROM activitydef WHERE actdefid >= $pushUp ORDER BY actdefid"))
        // Each instruction is its own row under the definition's id, in the order given.
        assertEquals(listOf("$pushUp|Lower your chest", "$pushUp|Push up"),
            rows("SELECT actdefid, instruction FROM activity_instruction ORDER BY _id"))
        for (option in listOf(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION,
                CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_MINE, CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB)) {
            assertTrue(option.name, CommonSyncTimestampTracker.getTimestamp(option).toMillis() > 0)
        }
    }

    @Test
    fun aRefusedDownloadFailsTheSyncAndKeepsItsSyncTime() {
        // Email credentials the server refuses, with no login beforehand.
        VelratoAppBase.prefs.setString("profile.authtype", VelratoPrefs.AUTH_TYPE_EMAIL)
        VelratoAppBase.prefs.setString("profile.email", "nobody@example.com")
        VelratoAppBase.prefs.setString("profile.password", "wrong")

        // runCatching keeps the exception so the test can check that the sync failed.
        val failure = runCatching {
            Single.create(syncTask().SyncActivityDefinitions()).timeout(20, TimeUnit.SECONDS).toBlocking().value()
        }.exceptionOrNull()

        assertTrue(failure != null)
        // A failed download leaves the definition sync time unset at 0.
        assertEquals(0L, CommonSyncTimestampTracker.getTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION).toMillis())
        assertEquals(emptyList<String>(), rows("SELECT actdefid FROM activitydef"))
    }
}
