package velrato.android.common.domain.cleaner

import android.content.ContentValues
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.cleaner.task.user.FoodInstanceCleanTask
import velrato.android.common.domain.db.foodinstance.FoodInstanceDataMapper
import velrato.android.common.domain.db.foodinstance.FoodInstanceTable
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.virtuagym.start.AppStart

/** Cleaning the logged food empties its table in the app's database and forgets its sync time. */
@RunWith(RobolectricTestRunner::class)
class FoodInstanceCleanTaskTest {

    @Test
    fun cleaningDeletesTheLoggedFoodAndForgetsItsSync() {
        AppStart.application()
        val database = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        database.insert(FoodInstanceTable.TABLE_NAME, null, ContentValues().apply {
            put(FoodInstanceTable.FOOD_INSTANCE_ID, 12)
            put(FoodInstanceTable.FOOD_ID, 4711)
        })
        val timestampKey = CommonSyncTimestampTracker.Options.FOOD_INSTANCE.key
        VelratoAppBase.prefs.setLong(1_700_000_000_000, timestampKey)

        runBlocking { FoodInstanceCleanTask().apply { foodInstanceDataMapper = FoodInstanceDataMapper() }.clean() }

        assertEquals(0L, android.database.DatabaseUtils.queryNumEntries(database, FoodInstanceTable.TABLE_NAME))
        assertFalse(VelratoAppBase.prefs.containsKey(timestampKey))
    }
}
