/*
 * Runs a member's full, activity and from-background syncs and a coach's from-background sync
 * through SyncWorkerRun, then checks prefs, local tables and what the server received. Member
 * tests start with signUp(), which starts the application, creates and logs in an account, sets
 * the app online and stores the user id in prefs. localActivity() then adds a dirty row that a
 * sync must upload. rows() flattens any query into "a|b" strings, and sentActivities() lists the
 * client ids the server holds for the account. The interval test relies on
 * CommonSyncTimestampTracker: a second from-background run within the interval leaves the stored
 * time and the local definitions unchanged.
 */
package velrato.android.virtuagym.domain.sync.worker

import androidx.work.WorkInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.ClubCoach
import velrato.android.virtuagym.start.insertActivity
import velrato.android.virtuagym.start.server.PushServiceStandIn

/** The full, from-background and activity syncs of a member (and a coach's from-background sync), run by WorkManager's test driver against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FitnessFullSyncWorkerTest {

    /**
     * JUnit builds a new instance for each test method, so each test signs up with its own fresh
     * address.
     */
    private val email = "full${System.nanoTime()}@example.com"

    private fun db() = AsyncDatabaseOperation.databaseHelper!!.writableDatabase

    private fun signUp(): JSONObject {
        AppStart.application()
        val account = AppStart.signUp(email)
        AppStart.logIn(email)
        AppStart.online()
        // The user id is written after login, taken from the id the server returned at sign-up.
        VelratoAppBase.prefs.putValue("profile.userid", account.getInt("id"))
        return account
    }

    /** An activity logged on the phone and not sent yet. */
    private fun localActivity(clientId: String) {
        db().insertActivity {
            put(ActivityTable.activityDefinitionLocalIdColumn, 7)
            // The row belongs to the signed-up user, through the id the server has for this email.
            put(ActivityTable.userIdColumn, AppStart.server.userId(email))
            put(ActivityTable.clientIdColumn, clientId)
            put(ActivityTable.deletedColumn, 0)
            // Dirty 1 is what a sync must pick up and send; the test then finds the client id on
            // the server.
            put(ActivityTable.dirtyColumn, 1)
            put(ActivityTable.timestampColumn, 1_700_000_000L)
        }
    }

    /**
     * Each cursor row becomes its column values joined by "|", e.g. a row (weight, kg) gives
     * "weight|kg". toList runs inside use, so the lazy sequence is fully read before the cursor
     * closes.
     */
    private fun rows(sql: String): List<String> = db().rawQuery(sql, null).use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) } else null }.toList()
    }

    /**
     * Client ids of all activity instances the server holds for this account.
     */
    private fun sentActivities() = AppStart.server.userItems(email, "activity/instance").map { it.getString("client_id") }

    @Test
    fun theFullSyncStoresTheUsersDataAndSendsLocalActivities() {
        val account = signUp()
        // The definition exists only on the server, so finding it in activitydef shows that the
        // full sync downloaded it; the returned value is its id.
        val squat = AppStart.server.addActivityDefinition(JSONObject().put("name", "Squat").put("type", 1))
        localActivity("logged offline")

        val run = SyncWorkerRun.run(FitnessSyncWorkerType.FULL_SYNC.type)

        // The output data is the assertion message, so a failed run shows what the worker
        // reported.
        assertEquals(run.outputData.toString(), WorkInfo.State.SUCCEEDED, run.state)
        assertEquals(account.getString("username"), VelratoAppBase.prefs.getNullableString("profile.username"))
        assertEquals(listOf("Squat"), rows("SELECT name FROM activitydef WHERE actdefid = $squat"))
        assertEquals(listOf("logged offline"), sentActivities())
        // The sync also stores the push token that PushServiceStandIn hands out.
        assertEquals(PushServiceStandIn.TOKEN, VelratoAppBase.prefs.getNullableString("device_registration_token"))
    }

    @Test
    fun aCoachsSyncFromBackgroundBringsTheNewClientsTheClubGaveIt() {
        // This test skips signUp(); ClubCoach and addClient provide the coach account and the
        // client the sync must fetch.
        val coach = ClubCoach("Anna")
        coach.addClient("Bram")

        val run = SyncWorkerRun.run(FitnessSyncWorkerType.FROM_BACKGROUND_SYNC.type)

        assertEquals(run.outputData.toString(), WorkInfo.State.SUCCEEDED, run.state)
        // Both first names are expected in coach_client, sorted.
        assertEquals(listOf("Anna", "Bram"), rows("SELECT firstname FROM coach_client ORDER BY firstname"))
    }

    @Test
    fun theActivitySyncSendsLocalActivities() {
        signUp()
        localActivity("after the workout")

        val run = SyncWorkerRun.run(FitnessSyncWorkerType.ACTIVITY_SYNC.type)

        assertEquals(run.outputData.toString(), WorkInfo.State.SUCCEEDED, run.state)
        assertEquals(listOf("after the workout"), sentActivities())
    }

    @Test
    fun theSyncFromBackgroundRunsOncePerInterval() {
        signUp()
        // Added before the first run, so that run must store it.
        val first = AppStart.server.addActivityDefinition(JSONObject().put("name", "Lunge").put("type", 1))

        assertEquals(WorkInfo.State.SUCCEEDED, SyncWorkerRun.run(FitnessSyncWorkerType.FROM_BACKGROUND_SYNC.type).state)
        // The time the first run recorded; the second run must leave it unchanged.
        val synced = CommonSyncTimestampTracker.getTimestamp(CommonSyncTimestampTracker.Options.FROM_BACKGROUND_SYNC)
        // Added after the first run. The second run falls within the interval, so it must not
        // fetch this one.
        val later = AppStart.server.addActivityDefinition(JSONObject().put("name", "Plank").put("type", 1))
        assertEquals(WorkInfo.State.SUCCEEDED, SyncWorkerRun.run(FitnessSyncWorkerType.FROM_BACKGROUND_SYNC.type).state)

        // Only "Lunge" is stored: "Plank", added between the runs, is absent because the second
        // run did not sync.
        assertEquals(listOf("Lunge"), rows("SELECT name FROM activitydef WHERE actdefid IN ($first, $later)"))
        // An unchanged time confirms that the second run was skipped, not merely empty.
        assertEquals(synced.getMillis(), CommonSyncTimestampTracker.getTimestamp(CommonSyncTimestampTracker.Options.FROM_BACKGROUND_SYNC).getMillis())
    }

    @Test
    fun aSyncFromBackgroundThatFailedRunsAgainOnTheNextStart() {
        signUp()
        val lunge = AppStart.server.addActivityDefinition(JSONObject().put("name", "Lunge").put("type", 1))

        // While the server refuses the stored login the sync fails; once it is right, the next start syncs.
        AppStart.logIn(email, "changed elsewhere")
        assertEquals(WorkInfo.State.FAILED, SyncWorkerRun.run(FitnessSyncWorkerType.FROM_BACKGROUND_SYNC.type).state)
        AppStart.logIn(email)
        // A failed run does not count as the interval's sync: this next run, with the right login,
        // still downloads "Lunge".
        assertEquals(WorkInfo.State.SUCCEEDED, SyncWorkerRun.run(FitnessSyncWorkerType.FROM_BACKGROUND_SYNC.type).state)

        assertEquals(listOf("Lunge"), rows("SELECT name FROM activitydef WHERE actdefid = $lunge"))
    }
}
