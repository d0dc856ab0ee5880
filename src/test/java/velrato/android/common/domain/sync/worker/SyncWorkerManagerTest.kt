/*
 * Checks that SyncWorkerManager enqueues sync work under a unique name, and that appended work
 * waits for the active work to finish. CountingSyncWorker raises the shared runs counter each time
 * it runs, and the companion's TYPE ties that worker to a SyncWorkerType. Each test enqueues work,
 * then calls awaitRuns, which idles the main looper until the counter reaches the expected value.
 */
package velrato.android.common.domain.sync.worker

import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rx.Single
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class SyncWorkerManagerTest {

    /**
     * Its sync does no real work: each run adds one to runs and returns the new value.
     */
    class CountingSyncWorker(context: Context, params: WorkerParameters) : SyncWorker(context, params) {
        override fun injectDependencies() {}
        override fun getSyncWorkerType() = TYPE
        override fun getSyncTasks(): Single<Number> = Single.fromCallable { ++runs }
    }

    /**
     * A lifecycle owner already in RESUMED, so any observer appendSync registers on it is active
     * straight away.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    private lateinit var manager: SyncWorkerManager

    @Before
    fun setUp() {
        // runs lives in the companion and outlives each test, so it is reset here.
        runs = 0
        val context = AppStart.application()
        manager = SyncWorkerManager().apply { this.context = context }
    }

    @Test
    fun aSyncIsEnqueuedOnceUnderItsUniqueName() {
        manager.enqueueUniqueWork(TYPE, ExistingWorkPolicy.KEEP)
        awaitRuns(1)

        // The unique work is looked up under SyncType.DEFAULT.type even though it was enqueued
        // with TYPE, so the test expects the manager to use that name.
        val infos = WorkManager.getInstance(AppStart.application()).getWorkInfosForUniqueWork(SyncType.DEFAULT.type).get()
        assertEquals(1, infos.size)
        assertEquals(WorkInfo.State.SUCCEEDED, infos[0].state)
        assertEquals(1, runs)
    }

    @Test
    fun anAppendedSyncRunsAfterTheActiveOneEnds() {
        val context = AppStart.application()
        // The CONNECTED constraint keeps this request from running until the test driver marks it
        // met, so it stays active while the append happens.
        val blocked = OneTimeWorkRequest.Builder(CountingSyncWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
        // result.get waits for the enqueue to finish before hasActiveWork is checked.
        WorkManager.getInstance(context).enqueueUniqueWork(SyncType.DEFAULT.type, ExistingWorkPolicy.KEEP, blocked).result.get()
        assertTrue(manager.hasActiveWork(SyncType.DEFAULT))

        manager.appendSync(Owner(), TYPE)
        shadowOf(Looper.getMainLooper()).idle()
        // runs is still 0, because the appended sync must not start while the blocked work holds
        // the unique name.
        assertEquals(0, runs)

        // Meeting the constraints lets the blocked worker run, bringing runs to 1, after which the
        // appended worker runs, bringing it to 2.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(blocked.id)
        awaitRuns(2)

        assertEquals(2, runs)
    }

    /** Coroutine workers finish off the main thread: wait for them, delivering LiveData meanwhile. */
    private fun awaitRuns(expected: Int) {
        // Waits at most 5 seconds, idling the main looper every 20 ms. On timeout it simply
        // returns, and the caller's assertion reports the shortfall.
        val end = System.currentTimeMillis() + 5000
        while (runs < expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One final idle delivers anything posted after the last counter check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        var runs = 0
        val TYPE = SyncWorkerManager.SyncWorkerType("test sync", CountingSyncWorker::class.java)
    }
}
