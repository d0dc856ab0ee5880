package velrato.android.virtuagym.domain.sync.worker

import android.content.ContentValues
import androidx.work.WorkInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.insertActivity

/** The dirty-activity sync sends the local changes only: clean rows stay unsent, nothing is pulled. */
@RunWith(RobolectricTestRunner::class)
class FitnessActivityDirtySyncWorkerTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own e-mail and account.
     */
    private val email = "dirty${System.nanoTime()}@example.com"

    private fun db() = AsyncDatabaseOperation.databaseHelper!!.writableDatabase

    /**
     * A null remoteId with dirty 1 makes a row that was never sent; a remoteId with dirty 0 makes
     * one already synced.
     */
    private fun activity(clientId: String, remoteId: Long?, dirty: Int) {
        db().insertActivity {
            put(ActivityTable.activityDefinitionLocalIdColumn, 7)
            put(ActivityTable.userIdColumn, AppStart.server.userId(email))
            put(ActivityTable.clientIdColumn, clientId)
            put(ActivityTable.remoteIdColumn, remoteId)
            put(ActivityTable.deletedColumn, 0)
            put(ActivityTable.dirtyColumn, dirty)
            put(ActivityTable.timestampColumn, 1_700_000_000L)
            put(ActivityTable.kcalColumn, 30)
        }
    }

    private fun setUpUser() {
        AppStart.application()
        val account = AppStart.signUp(email)
        AppStart.logIn(email)
        VelratoAppBase.prefs.putValue("profile.userid", account.getInt("id"))
    }

    @Test
    fun onlyLocalChangesAreSent() {
        setUpUser()
        activity("new", remoteId = null, dirty = 1)
        activity("synced", remoteId = 900, dirty = 0)
        // A plan instance with no remote id; the checks below expect it to be posted too.
        db().insert(PlanInstanceTable.tableName, null, ContentValues().apply {
            put(PlanInstanceTable.planDefinitionIdColumn, 12)
            put(PlanInstanceTable.startColumn, 1_700_000_000L)
        })

        val info = SyncWorkerRun.run(FitnessSyncWorkerType.ACTIVITY_DIRTY_SYNC.type)

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        // Only client_id "new" arrives, so the synced row was not sent again.
        assertEquals(listOf("new"), AppStart.server.userItems(email, "activity/instance").map { it.getString("client_id") })
        assertEquals(listOf(12L), AppStart.server.userItems(email, "plan/instance").map { it.getLong(PlanInstanceTable.planDefinitionIdColumn) })
        // After the post, the local plan instance row holds the id the server gave it.
        db().rawQuery("SELECT ${PlanInstanceTable.remoteIdColumn} FROM ${PlanInstanceTable.tableName}", null).use {
            it.moveToFirst()
            assertEquals(AppStart.server.userItems(email, "plan/instance").single().getLong("id"), it.getLong(0))
        }
    }

    @Test
    fun withNothingDirtyNothingIsSent() {
        setUpUser()
        activity("synced", remoteId = 900, dirty = 0)

        val info = SyncWorkerRun.run(FitnessSyncWorkerType.ACTIVITY_DIRTY_SYNC.type)

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        // Success with an empty list shows that the worker ran and found nothing to send.
        assertEquals(emptyList<Any>(), AppStart.server.userItems(email, "activity/instance"))
    }
}
