/*
 * Checks which actinst rows ActivitySyncInteractor picks for each sync step, using a
 * TablesDatabase rule built from ActivityTable. insert writes one row per case with reps "10,8"
 * and a default timestamp of 1000.
 */
package velrato.android.activity_core.domain.sync.activity

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.virtuagym.start.TablesDatabase
import velrato.android.virtuagym.start.insertActivity

@RunWith(RobolectricTestRunner::class)
class ActivitySyncInteractorTest {

    @get:Rule
    val helper = TablesDatabase(ActivityTable())

    private fun insert(clientId: String, remoteId: Long?, deleted: Int, dirty: Int, timestamp: Long? = 1000) {
        helper.writableDatabase.insertActivity {
            put(ActivityTable.clientIdColumn, clientId)
            put(ActivityTable.remoteIdColumn, remoteId)
            put(ActivityTable.deletedColumn, deleted)
            put(ActivityTable.dirtyColumn, dirty)
            put(ActivityTable.timestampColumn, timestamp)
            put(ActivityTable.repsColumn, "10,8")
        }
    }

    @Test
    fun theSyncPassFindsDeletedNewAndChangedTimestampedActivities() = runBlocking {
        insert("deleted", 1, deleted = 1, dirty = 1)
        insert("deletedNeverSent", null, deleted = 1, dirty = 1)
        insert("new", null, deleted = 0, dirty = 1)
        insert("template", null, deleted = 0, dirty = 1, timestamp = null)
        insert("changed", 2, deleted = 0, dirty = 1)
        insert("unchanged", 3, deleted = 0, dirty = 0)
        val interactor = ActivitySyncInteractor().apply { activityMapper = ActivityMapper() }

        // A deleted row is picked only if it has a remote id; deletedNeverSent has none.
        assertEquals(listOf("deleted"), interactor.findDeleted().map { it.clientId })
        // New means dirty, not deleted, without a remote id and with a timestamp, so template is
        // left out.
        assertEquals(listOf("new"), interactor.findUnsynced().map { it.clientId })
        // Only changed is both dirty and already sent, since unchanged is not dirty; its reps
        // string "10,8" is read back as a list.
        val changed = interactor.findUpdated().single()
        assertEquals(2L, changed.remoteId)
        assertEquals(listOf(10, 8), changed.reps)
    }
}
