/*
 * Sends local activity changes through ActivitySyncTask to AppStart.server and compares the
 * server's items with the local actinst rows. setUp registers and logs in a fresh account;
 * syncTask wires the task by hand, with one ActivityRequester shared by the task and its batch
 * interactor, so both talk to the same server. Each test inserts dirty, unsent rows, runs one or
 * more passes and checks ids, dirty flags, deletions and the sync time.
 */
package velrato.android.activity_core.domain.sync.activity

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.activity_core.domain.api.ActivityCoreApiClient
import velrato.android.activity_core.domain.api.activity.requester.ActivityRequester
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.user.request.UserApiRequestPut
import velrato.android.common.domain.api.user.requestbody.UserJsonRequestBody
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.TablesDatabase
import velrato.android.virtuagym.start.insertActivity

/** The user's activity changes sent to the REST server stand-in: new and changed in one batch, deleted ones one by one. */
@RunWith(RobolectricTestRunner::class)
class ActivitySyncTaskTest {

    @get:Rule
    val helper = TablesDatabase(ActivityTable())
    private val email = "user${System.nanoTime()}@example.com"

    @Before
    fun setUp() {
        val app = AppStart.application()
        val apiClient = AppStart.apiClient()
        // Registers the account with the server through a blocking call before logging in with it.
        ApiRequester().also { it.apiClient = apiClient }
            .executeApiRequest(UserApiRequestPut(UserJsonRequestBody(email, "secret123", "127.0.0.1"))).toBlocking().value()
        AppStart.logIn(email)
    }

    private fun syncTask(): ActivitySyncTask {
        val app = AppStart.application()
        val activityRequester = ActivityRequester().apply {
            activityMapper = ActivityMapper()
            userDetails = UserDetails()
            activityCoreApiClient = ActivityCoreApiClient().apply {
                monolithRetrofitFactory = AppStart.retrofitFactory()
            }
        }
        return ActivitySyncTask().apply {
            activitySyncInteractor = ActivitySyncInteractor().apply { activityMapper = ActivityMapper() }
            this.activityRequester = activityRequester
            activityDataMapper = ActivityDataMapper().apply { activityMapper = ActivityMapper() }
            activityBatchInteractor = ActivityBatchInteractor().apply { this.activityRequester = activityRequester }
        }
    }

    /**
     * Every inserted row is dirty, not deleted and without a remote id, so the next pass treats it
     * as new; reps are stored as "12,10".
     */
    private fun insert(clientId: String?, definitionId: Long, kcal: Int) {
        helper.writableDatabase.insertActivity {
            put(ActivityTable.activityDefinitionLocalIdColumn, definitionId)
            put(ActivityTable.clientIdColumn, clientId)
            put(ActivityTable.deletedColumn, 0)
            put(ActivityTable.dirtyColumn, 1)
            put(ActivityTable.timestampColumn, 1_700_000_000L)
            put(ActivityTable.kcalColumn, kcal)
            put(ActivityTable.repsColumn, "12,10")
        }
    }

    /**
     * Maps each client_id to "actinstid|dirty"; an unset remote id appears as "null".
     */
    private fun local(): Map<String, String> = helper.readableDatabase.rawQuery(
        "SELECT client_id, actinstid, dirty FROM actinst", null).use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) to "${c.getString(1)}|${c.getInt(2)}" else null }.toMap()
    }

    /**
     * Keys the server's items by client_id, so each assertion can look up one activity.
     */
    private fun server() = AppStart.server.userItems(email, "activity/instance").associateBy { it.getString("client_id") }

    @Test
    fun newChangedAndDeletedActivitiesReachTheServerAndTheSyncTimeIsSaved() = runBlocking {
        insert("squat", definitionId = 7, kcal = 40)
        insert("plank", definitionId = 8, kcal = 15)
        // Definition local id 0 makes the server refuse this one.
        insert("unknown", definitionId = 0, kcal = 5)

        syncTask().sendLocalChanges()

        val sent = server()
        assertEquals(setOf("squat", "plank"), sent.keys)
        // The comma-separated reps column goes out as a JSON array.
        assertEquals(listOf(12, 10), sent.getValue("squat").getJSONArray("reps").let { r -> (0 until r.length()).map { r.getInt(it) } })
        val squatId = sent.getValue("squat").getLong("act_inst_id")
        // After a successful batch the row holds the server's act_inst_id and is no longer dirty.
        assertEquals("$squatId|0", local()["squat"])
        // The server refused the activity without a definition: it stays unsent and dirty.
        assertEquals("null|1", local()["unknown"])

        // squat already has its server id, so this dirty change goes out as an update.
        helper.writableDatabase.execSQL("UPDATE actinst SET kcal = 55, dirty = 1 WHERE client_id = 'squat'")
        helper.writableDatabase.execSQL("UPDATE actinst SET deleted = 1 WHERE client_id = 'plank'")
        syncTask().sendLocalChanges()

        assertEquals(setOf("squat"), server().keys)
        assertEquals(55, server().getValue("squat").getInt("kcal"))
        // The id is unchanged, so the update reached the existing item rather than creating
        // another.
        assertEquals(squatId, server().getValue("squat").getLong("act_inst_id"))
        // plank's row is removed locally once its deletion has been sent.
        assertEquals(setOf("squat", "unknown"), local().keys)
        // The activity sync time is stored after the pass.
        assertTrue(CommonSyncTimestampTracker.getTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY).toMillis() > 0)
    }

    @Test
    fun anActivityLoggedWithoutAClientIdGetsTheServersIdAndTwoSyncsKeepOneCopy() = runBlocking {
        // Without a client id the row can be matched only through the server id it is given.
        insert(null, definitionId = 7, kcal = 40)

        syncTask().execute()
        syncTask().execute()

        // The second execute does not send the row again, since the first stored its server id and
        // cleared dirty.
        assertEquals(1, AppStart.server.userItems(email, "activity/instance").size)
        val rows = helper.readableDatabase.rawQuery("SELECT actinstid, dirty FROM actinst", null)
            .use { c -> generateSequence { if (c.moveToNext()) "${c.getLong(0)}|${c.getInt(1)}" else null }.toList() }
        assertEquals(listOf("${AppStart.server.userItems(email, "activity/instance").single().getLong("act_inst_id")}|0"), rows)
    }
}
