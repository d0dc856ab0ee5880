/*
 * Checks that the notification sync stores the user's notifications and that a local delete
 * survives later syncs. Before each test two accounts are signed up, the first is logged in and
 * the app is set online. The test then adds a notification from the friend on the server and
 * syncs. Next it marks all stored rows deleted locally, adds a second notification and syncs
 * again. runSync() enqueues the work with REPLACE and polls WorkManager for up to ten seconds.
 */
package velrato.android.virtuagym.domain.sync.worker

import android.os.Looper
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.virtuagym.start.AppStart

/** The notification sync, run by WorkManager against the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FitnessNotificationSyncWorkerTest {

    /**
     * One nanoTime stamp is shared by both addresses, so the pair is unique per test instance.
     */
    private val stamp = System.nanoTime()
    private val email = "noticed$stamp@example.com"
    private val friend = "friend$stamp@example.com"

    @Before
    fun signUpAndInject() {
        val app = AppStart.application()
        listOf(email, friend).forEach {
            AppStart.signUp(it)
        }
        AppStart.logIn(email)
        AppStart.online()

    }

    @Test
    fun theUsersNotificationsAreStoredAndOnesTheUserDeletedStayDeleted() {
        AppStart.server.addNotification(email, friend, "like", "Bo likes your post")
        assertEquals(WorkInfo.State.SUCCEEDED, runSync())
        // Each stored row reads "type|message|deleted"; a fresh notification arrives with deleted
        // 0.
        assertEquals(listOf("like|Bo likes your post|0"), storedNotifications())

        // This marks the like deleted only on the phone; the server still has it.
        db().execSQL("UPDATE notification SET deleted = 1")
        AppStart.server.addNotification(email, friend, "comment", "Bo commented on your post")
        assertEquals(WorkInfo.State.SUCCEEDED, runSync())
        // After the second sync the like keeps deleted 1 and the new comment arrives with 0. ORDER
        // BY notification_id lists the like first.
        assertEquals(listOf("like|Bo likes your post|1", "comment|Bo commented on your post|0"), storedNotifications())
    }

    private fun db() = AsyncDatabaseOperation.databaseHelper!!.writableDatabase

    private fun storedNotifications(): List<String> =
        db().rawQuery("SELECT type, message, deleted FROM notification ORDER BY notification_id", null).use { c ->
            generateSequence { if (c.moveToNext()) "${c.getString(0)}|${c.getString(1)}|${c.getInt(2)}" else null }.toList()
        }

    private fun runSync(): WorkInfo.State {
        val app = AppStart.application()
        // REPLACE cancels any queued work of the same unique name and starts this one, so the
        // second call in a test is not dropped.
        SyncWorkerManager().apply { context = app }
            .enqueueUniqueWork(FitnessSyncWorkerType.NOTIFICATION_SYNC.type, ExistingWorkPolicy.REPLACE)
        val end = System.currentTimeMillis() + 10_000
        var state: WorkInfo.State? = null
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            state = WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork(FitnessSyncWorkerType.NOTIFICATION_SYNC.type.syncType.type).get().lastOrNull()?.state
            // Stops as soon as the work reaches a finished state; otherwise the loop idles the
            // main looper again after 20 ms.
            if (state != null && state.isFinished) break
            Thread.sleep(20)
        }
        // If no work info appeared before the limit, ENQUEUED is returned and the SUCCEEDED
        // assertions fail.
        return state ?: WorkInfo.State.ENQUEUED
    }
}
