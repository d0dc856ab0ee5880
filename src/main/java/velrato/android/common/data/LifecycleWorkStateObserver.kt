package velrato.android.common.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import velrato.android.common.domain.sync.worker.SyncWorker

/**
 * Observes work without a lifecycle: calls onSuccess or onFailure once the work has ended and
 * then stops observing; other states go to onOther.
 */
class LifecycleWorkStateObserver(
        private val data: LiveData<MutableList<WorkInfo>>,
        private val onSuccess: () -> Unit,
        private val onFailure: ((SyncWorker.SyncFailure?) -> Unit)?,
        private val onOther: ((WorkInfo) -> Unit)?
) : Observer<MutableList<WorkInfo>> {

    override fun onChanged(value: MutableList<WorkInfo>) {
        value.forEach { workInfo ->
            when (workInfo.state) {
                WorkInfo.State.SUCCEEDED -> {
                    data.removeObserver(this)
                    onSuccess()
                    return
                }
                WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> {
                    data.removeObserver(this)
                    onFailure?.invoke(SyncWorker.SyncFailure(workInfo.outputData))
                    return
                }
                else -> onOther?.invoke(workInfo)
            }
        }
    }
}
