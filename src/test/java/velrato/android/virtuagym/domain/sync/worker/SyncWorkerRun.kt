package velrato.android.virtuagym.domain.sync.worker

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.robolectric.Shadows.shadowOf
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.virtuagym.start.AppStart

/** Runs a sync worker the way the app asks for it, under WorkManager's test driver, and waits until it ends. */
object SyncWorkerRun {

    fun run(type: SyncWorkerManager.SyncWorkerType): WorkInfo {
        val app = AppStart.application()
        SyncWorkerManager().apply { context = app }.startSync(type)
        return waitFor(type)
    }

    /** Waits until the sync of [type] that the program started ends. */
    fun waitFor(type: SyncWorkerManager.SyncWorkerType): WorkInfo {
        val app = AppStart.application()
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork(type.syncType.type).get().single()
            if (info.state.isFinished || System.currentTimeMillis() > end) return info
            Thread.sleep(20)
        }
    }
}
