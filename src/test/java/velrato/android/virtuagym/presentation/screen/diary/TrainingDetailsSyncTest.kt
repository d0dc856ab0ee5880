/*
 * Checks that TrainingDetailsPresenter.forceSync enqueues work in WorkManager under the default
 * sync type's unique name, tagged with the activity sync worker's class name. The presenter gets a
 * SyncWorkerManager whose context is the test application, so its work goes into the same
 * WorkManager instance that the test then queries.
 */
package velrato.android.virtuagym.presentation.screen.diary

import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.domain.sync.worker.SyncType
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.virtuagym.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter
import velrato.android.virtuagym.start.AppStart

/** Pulling the training day down starts the activity sync (FitnessActivitySyncWorker, which the sync type names by class). */
@RunWith(RobolectricTestRunner::class)
class TrainingDetailsSyncTest {

    @Test
    fun forceSyncStartsTheActivitySync() {
        val app = AppStart.application()
        val presenter = TrainingDetailsPresenter().apply { syncWorkerManager = SyncWorkerManager().apply { context = app } }

        presenter.forceSync()

        // getWorkInfosForUniqueWork returns a future, and get() blocks until the list is read;
        // exactly one entry means forceSync enqueued one job under that name.
        val infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(SyncType.DEFAULT.type).get()
        assertEquals(1, infos.size)
        assertTrue(infos[0].tags.contains("velrato.android.virtuagym.domain.sync.worker.FitnessActivitySyncWorker"))
    }
}
