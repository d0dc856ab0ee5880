/*
 * Runs the planned-activity selection against an in-memory table with three rows: remote plan
 * instance id 7, local id 3, and both ids zero.
 */
package velrato.android.activity_core.domain.db.activity

import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.virtuagym.start.insertActivity

@RunWith(RobolectricTestRunner::class)
class ActivityTableTest {
    @Test
    fun plannedActivitiesMatchTheirPlanInstanceByRemoteOrLocalIdButNotByZero() {
        val db = SQLiteDatabase.create(null)
        ActivityTable().onCreate(db)
        for ((remote, local) in listOf(7L to 0L, 0L to 3L, 0L to 0L)) {
            db.insertActivity {
                put(ActivityTable.planInstIdColumn, remote)
                put(ActivityTable.planInstLocalIdColumn, local)
            }
        }

        fun count(local: Long?, remote: Long?) = db.query(ActivityTable.tableName, null,
                ActivityTable.buildPlannedActivitySelection(local, remote), null, null, null, null).use { it.count }

        // With both ids given, each of the two non-zero rows matches one of them, so either id
        // alone is enough to match.
        assertEquals(2, count(3, 7))
        assertEquals(1, count(null, 7))
        // Zero ids match nothing, not even the row whose ids are both zero.
        assertEquals(0, count(0, 0))
    }
}
