/*
 * Runs the activity delete and select operations against tables that the TablesDatabase rule
 * creates for ActivityTable. The operations take no database argument. The last test clears
 * AsyncDatabaseOperation.databaseHelper and they fail, so they reach the database through that
 * shared field. Some deletes remove rows and others only set the deleted and dirty flags; the
 * tests tell the two apart by reading _id values directly.
 */
package velrato.android.activity_core.domain.db.activity.operation

import android.content.ContentValues
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.start.TablesDatabase
import velrato.android.virtuagym.start.insertActivity

@RunWith(RobolectricTestRunner::class)
class ActivityOperationsTest {

    @get:Rule
    val helper = TablesDatabase(ActivityTable())

    /**
     * Starts each row with deleted set to 0, which the block may override, and returns the new row
     * id.
     */
    private fun insert(values: ContentValues.() -> Unit): Long =
            helper.writableDatabase.insertActivity {
                put(ActivityTable.deletedColumn, 0)
                values()
            }

    /**
     * Lists the matching _id values in ascending order. Passing "1" lists every row, whatever its
     * flags.
     */
    private fun ids(where: String): List<Long> =
            helper.writableDatabase.rawQuery("select _id from ${ActivityTable.tableName} where $where order by _id", null)
                    .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }

    @Test
    fun deletingByClientIdRemovesTheRowsOfThoseClientIdsAndCountsThem() {
        val a = insert { put(ActivityTable.clientIdColumn, "a") }
        insert { put(ActivityTable.clientIdColumn, "b") }
        val c = insert { put(ActivityTable.clientIdColumn, "c") }

        // Only a and c are stored, so the unknown x adds nothing to the count of 2.
        assertEquals(2, DeleteActivitiesByClientId(arrayListOf("a", "c", "x")).execute())
        assertEquals(emptyList<Long>(), ids("_id in ($a, $c)"))
        // Only row b is left, so these rows are removed rather than flagged.
        assertEquals(1, ids("1").size)
    }

    @Test
    fun deletingAnExternalOriginMarksItsRowsDeletedAndDirtyThroughTheSingle() {
        val imported = insert { put(ActivityTable.externalOriginColumn, "health_connect") }
        insert { put(ActivityTable.externalOriginColumn, null as String?) }

        // toBlocking waits for the Single and yields the number of rows changed.
        val rows = DeleteAllActivitiesByExternalOrigin(ExternalOrigin.HEALTH_CONNECT).executeAsync().toBlocking().value()

        assertEquals(1, rows)
        assertEquals(listOf(imported), ids("${ActivityTable.deletedColumn} = 1 and ${ActivityTable.dirtyColumn} = 1"))
    }

    @Test
    fun deletingPlannedActivitiesKeepsTemplatesAndOnlyTouchesTheGivenUser() {
        val template = insert { put(ActivityTable.userIdColumn, 5) }
        insert { put(ActivityTable.userIdColumn, 5); put(ActivityTable.timestampColumn, 1000) }
        val otherUser = insert { put(ActivityTable.userIdColumn, 6); put(ActivityTable.timestampColumn, 1000) }

        // The row without a timestamp is a template and survives; only user 5's timed row is
        // deleted.
        assertEquals(1, DeleteAllPlannedActivities(5).execute())
        assertEquals(listOf(template, otherUser), ids("1"))
        // With no user given, the user filter is dropped and user 6's timed row is deleted too.
        assertEquals(1, DeleteAllPlannedActivities(null).execute())
        assertEquals(listOf(template), ids("1"))
    }

    @Test
    fun futureActivitiesOfAPlanDayAreDeletedFromTheStartOfTheStartDay() {
        val day = Timestamp.now().withTime(12, 0, 0)
        fun planned(at: Timestamp, definition: Long) = insert {
            put(ActivityTable.timestampColumn, at.getMillis())
            put(ActivityTable.planInstLocalIdColumn, 3)
            put(ActivityTable.dayIdColumn, 2)
            put(ActivityTable.activityDefinitionLocalIdColumn, definition)
        }
        val earlierThatDay = planned(day.withTime(8, 0, 0), 10)
        planned(day.plusDays(-1), 10)
        planned(day, 11)

        // Rows with definition 10 on day 2 of plan instance 3 qualify. The 08:00 row is marked
        // even though it precedes the noon reference. The previous day's row is not marked, and
        // the noon row is excluded because its definition is 11.
        assertEquals(1, DeleteActivitiesByRemoteActivityIdAndPlanDayInFuture(listOf(10L), 2, 3, 99, day).execute())
        assertEquals(listOf(earlierThatDay), ids("${ActivityTable.deletedColumn} = 1"))
    }

    @Test
    fun aSelectReturnsTheRowsMatchingItsArguments() {
        insert { put(ActivityTable.userIdColumn, 5) }
        val mine = insert { put(ActivityTable.userIdColumn, 7) }

        val cursor = SelectDatabaseOperation(SqlQueryBuilder()
                .select(ActivityTable.idColumn)
                .from(ActivityTable.tableName)
                .where(ActivityTable.userIdColumn)
                .equalTo(7)
                .build()).execute()

        assertTrue(cursor.moveToFirst())
        assertEquals(mine, cursor.getLong(0))
        assertEquals(1, cursor.count)
        cursor.close()
    }

    @Test
    fun anOperationWithoutADatabaseFailsThroughTheSingle() {
        // The error reaches the error consumer during subscribe, so it can be checked right away.
        AsyncDatabaseOperation.databaseHelper = null
        var error: Throwable? = null

        DeleteAllPlannedActivities(null).executeAsync().subscribe({ }, { error = it })

        assertTrue(error is IllegalStateException)
    }
}
