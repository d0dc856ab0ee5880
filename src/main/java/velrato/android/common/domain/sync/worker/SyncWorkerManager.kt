/*
 * Schedules one-time WorkManager syncs as unique work named by each SyncType's type string, so
 * requests of the same kind share one unique-work name. appendSync either enqueues at once or,
 * while work under that name is enqueued or running, watches the name's LiveData and enqueues once
 * it has gone idle. enqueueWorker and startSync differ only in the ExistingWorkPolicy they hand to
 * enqueueUniqueWork, and callers get LiveData to follow the work. The injected context must be set
 * before any call, since every method looks up WorkManager through it.
 */
package velrato.android.common.domain.sync.worker

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.io.Serializable
import javax.inject.Inject

class SyncWorkerManager @Inject constructor() {

    @Inject
    lateinit var context: Context

    class SyncWorkerType @JvmOverloads constructor(
        val name: String,
        val workerClass: Class<out ListenableWorker>,
        val syncType: SyncType = SyncType.DEFAULT
    ) : Serializable

    fun appendSync(lifecycleOwner: LifecycleOwner, type: SyncWorkerType) {
        val workManager = WorkManager.getInstance(context)
        val syncType = type.syncType
        if (hasActiveWork(syncType)) {
            // we want to re-check the workinfo when this worker is done
            val workInfosForUniqueWorkLiveData = workManager.getWorkInfosForUniqueWorkLiveData(syncType.type)
            // On the first emission with nothing ENQUEUED or RUNNING, including an empty list, the
            // observer removes itself before enqueuing, so it enqueues once. If lifecycleOwner is
            // destroyed first, LiveData drops the observer and nothing is enqueued.
            val observer = object : Observer<List<WorkInfo>> {
                override fun onChanged(value: List<WorkInfo>) {
                    val isActive = value.any { workinfo ->
                        workinfo.state == WorkInfo.State.ENQUEUED || workinfo.state == WorkInfo.State.RUNNING
                    }
                    if (!isActive) {
                        workInfosForUniqueWorkLiveData.removeObserver(this)
                        enqueueUniqueWork(type, ExistingWorkPolicy.KEEP)
                    }
                }
            }
            workInfosForUniqueWorkLiveData.observe(lifecycleOwner, observer)
        } else {
            enqueueUniqueWork(type, ExistingWorkPolicy.KEEP)
        }
    }

    fun hasActiveWork(syncType: SyncType): Boolean {
        val workManager = WorkManager.getInstance(context)
        // get() blocks the calling thread until WorkManager answers. BLOCKED, SUCCEEDED, FAILED
        // and CANCELLED all count as inactive here.
        val workInfos = workManager.getWorkInfosForUniqueWork(syncType.type).get()
        val activeWork = workInfos.filter { workinfo ->
            workinfo.state == WorkInfo.State.ENQUEUED || workinfo.state == WorkInfo.State.RUNNING
        }
        return activeWork.isNotEmpty()
    }

    /**
     * A new request is built on every call. The returned LiveData covers all work under the name,
     * not only this request.
     */
    fun enqueueUniqueWork(type: SyncWorkerType, existingWorkPolicy: ExistingWorkPolicy): LiveData<List<WorkInfo>> {
        val oneTimeWorkRequest = OneTimeWorkRequest.Builder(type.workerClass).build()
        val syncType = type.syncType
        val workManager = WorkManager.getInstance(context)
        // With KEEP the new request is ignored while unfinished work holds the name; with
        // APPEND_OR_REPLACE it is chained after that work.
        workManager.beginUniqueWork(syncType.type, existingWorkPolicy, oneTimeWorkRequest).enqueue()
        return workManager.getWorkInfosForUniqueWorkLiveData(syncType.type)
    }

    /** Queues a sync of [type] behind one of its kind that is under way, so a fresh run follows. */
    fun enqueueWorker(type: SyncWorkerType): LiveData<List<WorkInfo>> = enqueueUniqueWork(type, ExistingWorkPolicy.APPEND_OR_REPLACE)

    /** Starts a sync of [type] unless one of its kind is already under way; follows that one then. */
    fun startSync(type: SyncWorkerType): LiveData<List<WorkInfo>> = enqueueUniqueWork(type, ExistingWorkPolicy.KEEP)

    fun getWorkInfos(type: SyncType) : LiveData<List<WorkInfo>> {
        val workManager = WorkManager.getInstance(context)
        return workManager.getWorkInfosForUniqueWorkLiveData(type.type)
    }
}
