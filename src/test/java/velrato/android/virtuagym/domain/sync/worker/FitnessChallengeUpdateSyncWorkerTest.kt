/*
 * Checks that one challenge-update sync run, started through SyncWorkerRun, uploads a locally
 * dirty activity and stores a body metric value that already sits on the server. The test first
 * sets things up in order: it signs up a new user, writes the returned id into prefs, logs in,
 * inserts a dirty activity row and puts a weight value on the server through the injected API
 * client. Only then does it start the worker. It then reads back the server's activity items and
 * the local body metric table.
 */
package velrato.android.virtuagym.domain.sync.worker

import androidx.work.WorkInfo
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.db.bodymetric.BodyMetricTable
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.insertActivity

/** The challenge update sends the dirty activities and brings the body metric values in. */
@RunWith(RobolectricTestRunner::class)
class FitnessChallengeUpdateSyncWorkerTest {

    @Test
    fun dirtyActivitiesAreSentAndBodyMetricsStored() {
        AppStart.application()
        // System.nanoTime makes the address unique per run, so this sign-up cannot clash with an
        // account left by an earlier test.
        val email = "challenge${System.nanoTime()}@example.com"
        val userId = AppStart.signUp(email).getInt("id")
        // The stored body metric row is later expected to carry this same id.
        VelratoAppBase.prefs.putValue("profile.userid", userId)
        AppStart.logIn(email)
        val db = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        db.insertActivity {
            put(ActivityTable.activityDefinitionLocalIdColumn, 7)
            put(ActivityTable.clientIdColumn, "run")
            put(ActivityTable.deletedColumn, 0)
            // Dirty 1 with deleted 0 makes this the row the upload should send; client id "run" is
            // what the server must end up holding.
            put(ActivityTable.dirtyColumn, 1)
            put(ActivityTable.timestampColumn, 1_700_000_000L)
        }
        // The cast to the generated component implementation gives access to
        // activityCoreApiClient(), so the metric is written straight to the server and not into
        // the local database.
        val graph = Injector.applicationComponent as DaggerFitnessApplicationComponent.FitnessApplicationComponentImpl
        runBlocking {
            // runBlocking waits for the suspend putItem, so the value is on the server before the
            // worker starts.
            graph.activityCoreApiClient().service.putItem("bodymetric", JSONObject().put("metric_type", "weight")
                .put("value", 80.5).put("timestamp", 1_700_000_000_000L).toString().toRequestBody("application/json".toMediaType()))
        }

        val info = SyncWorkerRun.run(FitnessSyncWorkerType.CHALLENGE_UPDATE_SYNC.type)

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        // Exactly one activity, the one with client id "run", must reach the server.
        assertEquals(listOf("run"), AppStart.server.userItems(email, "activity/instance").map { it.getString("client_id") })
        db.rawQuery("SELECT ${BodyMetricTable.userIdColumn}, ${BodyMetricTable.valueColumn} FROM ${BodyMetricTable.tableName} " +
            "WHERE ${BodyMetricTable.metricTypeColumn} = ?", arrayOf("weight")).use {
            // A count of 1 means the weight was stored once, not duplicated.
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(userId, it.getInt(0))
            // Doubles are compared with a tolerance of 0.001.
            assertEquals(80.5, it.getDouble(1), 0.001)
        }
    }
}
