/*
 * Runs ActivityDiaryDayFuturePlanDayRemoveInteractor against rows inserted straight into the
 * activity table, all with plan instance 5 and day id 2, at timestamps a week apart. dayItems()
 * builds an ActivityDiaryDayItemRepository by hand and reads the items of day, and remove() takes
 * those items together with the same day. deleted() then reads the deleted flag of every row
 * ordered by timestamp, so the list lines up with the insertion times.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.insertActivity

/** Removing a plan day's activities from a day on: later days of the same plan day go too, supersets can't. */
@RunWith(RobolectricTestRunner::class)
class ActivityDiaryDayFuturePlanDayRemoveInteractorTest {

    private val week = 7 * 86_400_000L
    private val day = 1_760_000_000_000L

    /**
     * Inserts one activity that is neither dirty nor deleted, for user 0 with definition 42;
     * linkedToNext marks it as linked to the next activity in order.
     */
    private fun planned(timestamp: Long, linkedToNext: Boolean = false): Long =
        AsyncDatabaseOperation.databaseHelper!!.writableDatabase.insertActivity {
            put(ActivityTable.activityDefinitionLocalIdColumn, 42)
            put(ActivityTable.userIdColumn, 0)
            put(ActivityTable.linkedToNextInOrderColumn, if (linkedToNext) 1 else 0)
            put(ActivityTable.dirtyColumn, 0)
            put(ActivityTable.deletedColumn, 0)
            put(ActivityTable.planInstIdColumn, 5)
            put(ActivityTable.dayIdColumn, 2)
            put(ActivityTable.timestampColumn, timestamp)
        }

    private fun dayItems() = ActivityDiaryDayItemRepository().apply {
        mapper = ActivityDiaryDayItemMapper().apply { activityMapper = ActivityMapper() }
        userDetails = UserDetails()
    }.getItems(Timestamp.fromMillis(day)).toBlocking().value()

    private fun deleted(): List<Int> = AsyncDatabaseOperation.databaseHelper!!.readableDatabase
        .rawQuery("SELECT ${ActivityTable.deletedColumn} FROM ${ActivityTable.tableName} ORDER BY ${ActivityTable.timestampColumn}", null)
        .use { c -> generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList() }

    @Test
    fun theDayAndTheLaterDaysOfItsPlanDayAreRemovedTheEarlierOnesKept() {
        AppStart.application()
        planned(day - week)
        planned(day)
        planned(day + week)

        val state = ActivityDiaryDayFuturePlanDayRemoveInteractor().remove(dayItems(), Timestamp.fromMillis(day)).toBlocking().value()

        assertEquals(ActivityDiaryDayFuturePlanDayRemoveInteractor.RemovalState.REMOVED, state)
        // Rows sit at day - week, day and day + week in timestamp order, so the earlier row keeps
        // deleted 0 while the shown day and the later one get 1.
        assertEquals(listOf(0, 1, 1), deleted())
    }

    @Test
    fun aSupersetIsNotRemoved() {
        AppStart.application()
        planned(day, linkedToNext = true)

        // runCatching captures the error that toBlocking().value() rethrows, so the test can check
        // its type and confirm that no row was flagged.
        val error = runCatching {
            ActivityDiaryDayFuturePlanDayRemoveInteractor().remove(dayItems(), Timestamp.fromMillis(day)).toBlocking().value()
        }.exceptionOrNull()

        assertTrue(error is ActivityDiaryDayFuturePlanDayRemoveInteractor.UnsupportedActionRemoveFutureSupersetsException)
        assertEquals(listOf(0), deleted())
    }
}
