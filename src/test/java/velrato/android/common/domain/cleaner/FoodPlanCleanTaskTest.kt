/*
 * Tests that FoodPlanCleanTask empties the food plan table and removes the stored food plan sync
 * timestamp. The test opens a helper whose only table is FoodPlanTable and installs it as
 * AsyncDatabaseOperation's shared helper. It inserts one row and stores a timestamp under the
 * FOOD_PLAN key. It then runs the clean task and checks both effects.
 */
package velrato.android.common.domain.cleaner

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.cleaner.task.user.FoodPlanCleanTask
import velrato.android.common.domain.db.DatabaseHelper
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.foodplan.FoodPlanTable
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class FoodPlanCleanTaskTest {

    @Test
    fun cleaningDeletesTheFoodPlansAndForgetsTheirSync() {
        val helper = object : DatabaseHelper(AppStart.application()) {
            override fun getTables() = arrayListOf<DatabaseTable>(FoodPlanTable())
            // An empty list means no tables are added for any version, so opening the database
            // only creates FoodPlanTable.
            override fun getTablesForVersion(db: SQLiteDatabase, version: Int) = arrayListOf<DatabaseTable>()
        }
        // This is a shared static. It must be set before clean runs, so that the task works on
        // this helper's database.
        AsyncDatabaseOperation.databaseHelper = helper
        helper.writableDatabase.insert(FoodPlanTable.TABLE_NAME, null, ContentValues().apply {
            put(FoodPlanTable.FOOD_PLAN_ID, 3)
            put(FoodPlanTable.USER_ID, 1)
        })
        val timestampKey = CommonSyncTimestampTracker.Options.FOOD_PLAN.key
        // Only the key's presence matters. The stored value itself is never read.
        VelratoAppBase.prefs.setLong(1_700_000_000_000, timestampKey)

        // clean is a suspend function, and runBlocking waits until it has finished.
        runBlocking { FoodPlanCleanTask().clean() }

        // The single inserted row, with food plan id 3, must be gone, which leaves 0 rows.
        assertEquals(0L, android.database.DatabaseUtils.queryNumEntries(helper.readableDatabase, FoodPlanTable.TABLE_NAME))
        assertFalse(VelratoAppBase.prefs.containsKey(timestampKey))
    }
}
