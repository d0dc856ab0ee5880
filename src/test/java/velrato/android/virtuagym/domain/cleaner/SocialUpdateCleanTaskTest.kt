/*
 * Checks that the social-update clean task empties the social update table and removes the stored
 * sync time for social updates. The test puts one row into the database the application registered
 * and one timestamp into the shared prefs. It then runs the task's suspending clean on a blocking
 * coroutine, counts the rows left and checks that the prefs key is gone.
 */
package velrato.android.virtuagym.domain.cleaner

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.db.socialupdate.SocialUpdateTable
import velrato.android.virtuagym.domain.cleaner.task.SocialUpdateCleanTask
import velrato.android.virtuagym.domain.db.FitnessDatabase
import velrato.android.virtuagym.domain.db.socialupdate.SocialUpdateDataMapper
import velrato.android.virtuagym.domain.sync.timestamptracker.SyncTimestampTracker
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class SocialUpdateCleanTaskTest {

    @Test
    fun cleaningEmptiesTheStoredPostsAndForgetsTheirSyncTime() {
        // Started first, because the database helper and prefs read below only exist once the
        // application has set them up.
        AppStart.application()
        // The application registers the app's database for the database operations.
        val database = AsyncDatabaseOperation.databaseHelper as FitnessDatabase
        // Only the remote id and message are filled in; the row only has to exist so the count
        // after cleaning can show it was removed.
        database.writableDatabase.execSQL(
            "insert into ${SocialUpdateTable.tableName} (${SocialUpdateTable.REMOTE_ID}, ${SocialUpdateTable.MESSAGE}) values (?, ?)",
            arrayOf<Any>(41, "Morning run done")
        )
        // Any stored value makes the key present, so the final containsKey check proves the task
        // removed it rather than that it was never set.
        VelratoAppBase.prefs.setLong(1_700_000_000L, SyncTimestampTracker.Options.SOCIAL_UPDATES.key)

        // The mapper is assigned by hand because the task is built directly here; clean suspends,
        // so runBlocking waits for it before the checks run.
        runBlocking { SocialUpdateCleanTask().apply { socialUpdateDataMapper = SocialUpdateDataMapper() }.clean() }

        val left = database.readableDatabase.rawQuery("select count(*) from ${SocialUpdateTable.tableName}", null)
            .use { it.moveToFirst(); it.getInt(0) }
        assertEquals(0, left)
        assertFalse(VelratoAppBase.prefs.containsKey(SyncTimestampTracker.Options.SOCIAL_UPDATES.key))
    }
}
