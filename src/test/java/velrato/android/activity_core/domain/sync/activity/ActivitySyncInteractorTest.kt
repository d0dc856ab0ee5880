package velrato.android.activity_core.domain.sync.activity

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.db.DatabaseHelper
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class ActivitySyncInteractorTest {

    private class Helper : DatabaseHelper(AppStart.application()) {
        override fun getTables() = arrayListOf<DatabaseTable>(ActivityTable())
        override fun getTablesForVersion(db: SQLiteDatabase, version: Int) = arrayListOf<DatabaseTable>()
    }

    private lateinit var helper: Helper

    @Before
    fun openDatabase() {
        helper = Helper()
        AsyncDatabaseOperation.databaseHelper = helper
    }

    @After
    fun closeDatabase() {
        AsyncDatabaseOperation.databaseHelper = null
        helper.close()
    }

    private fun insert(clientId: String, remoteId: Long?, deleted: Int, dirty: Int, timestamp: Long? = 1000) {
        helper.writableDatabase.insert(ActivityTable.tableName, null, ContentValues().apply {
            put(ActivityTable.activityDefinitionLocalIdColumn, 1)
            put(ActivityTable.modifiedColumn, 0)
            put(ActivityTable.setTypeColumn, 0)
            put(ActivityTable.linkedToNextInOrderColumn, 0)
            put(ActivityTable.clientIdColumn, clientId)
            put(ActivityTable.remoteIdColumn, remoteId)
            put(ActivityTable.deletedColumn, deleted)
            put(ActivityTable.dirtyColumn, dirty)
            put(ActivityTable.timestampColumn, timestamp)
            put(ActivityTable.repsColumn, "10,8")
        })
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

        assertEquals(listOf("deleted"), interactor.findDeleted().map { it.clientId })
        assertEquals(listOf("new"), interactor.findUnsynced().map { it.clientId })
        val changed = interactor.findUpdated().single()
        assertEquals(2L, changed.remoteId)
        assertEquals(listOf(10, 8), changed.reps)
    }
}
