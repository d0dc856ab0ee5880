/*
 * Runs PlanAndActivitiesSyncTask from the application's Dagger graph against AppStart.server, with
 * one plan instance made locally and one put straight on the server. After one blocking pass both
 * exist on the server, and both are stored locally with a remote id and no dirty flag.
 */
package velrato.android.activity_core.domain.sync.plan

import android.content.ContentValues
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent
import velrato.android.virtuagym.start.AppStart

/** The plan and activity sync sends the local plan changes, then stores the plans the server has. */
@RunWith(RobolectricTestRunner::class)
class PlanAndActivitiesSyncTaskTest {

    @Test
    fun localPlansAreSentAndTheServersPlansStored() {
        AppStart.application()
        val email = "plans${System.nanoTime()}@example.com"
        // Stores the server's id for the new account as profile.userid.
        VelratoAppBase.prefs.putValue("profile.userid", AppStart.signUp(email).getInt("id"))
        AppStart.logIn(email)
        // The cast exposes the graph's accessors for the api client and the sync task, so the test
        // runs the instances the app itself uses.
        val graph = Injector.applicationComponent as DaggerFitnessApplicationComponent.FitnessApplicationComponentImpl
        val db = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        // A plan instance with definition id 12, dirty and without a remote id, so the sync must
        // send it.
        db.insert(PlanInstanceTable.tableName, null, ContentValues().apply {
            put(PlanInstanceTable.planDefinitionIdColumn, 12)
            put(PlanInstanceTable.dirtyColumn, 1)
        })
        // A plan the user started on another device.
        runBlocking {
            // Puts the plan on the server through the app's own api client, finished before the
            // sync starts.
            graph.activityCoreApiClient().service.putItem("plan/instance",
                JSONObject().put(PlanInstanceTable.planDefinitionIdColumn, 34).toString().toRequestBody("application/json".toMediaType()))
        }

        graph.planAndActivitiesSyncTask().createSyncSingle().toBlocking().value()

        assertEquals(setOf(12L, 34L), AppStart.server.userItems(email, "plan/instance").map { it.getLong(PlanInstanceTable.planDefinitionIdColumn) }.toSet())
        val local = db.rawQuery("SELECT ${PlanInstanceTable.planDefinitionIdColumn}, ${PlanInstanceTable.remoteIdColumn}, " +
            "${PlanInstanceTable.dirtyColumn} FROM ${PlanInstanceTable.tableName}", null).use { c ->
            generateSequence { if (c.moveToNext()) "${c.getLong(0)}|${!c.isNull(1)}|${c.getInt(2)}" else null }.toSet()
        }
        // 12 got its server id when sent and 34 was downloaded; neither is left dirty.
        assertEquals(setOf("12|true|0", "34|true|0"), local)
    }
}
