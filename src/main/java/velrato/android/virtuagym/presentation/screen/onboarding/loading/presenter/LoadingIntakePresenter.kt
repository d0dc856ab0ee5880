/*
 * Watches the default sync's work infos and tells the view once. That happens the first time none
 * of that work is enqueued or running.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.loading.presenter

import androidx.lifecycle.LifecycleOwner
import androidx.work.WorkInfo
import velrato.android.common.domain.sync.worker.SyncType
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.ScreenPresenter
import javax.inject.Inject

/** Holds the screen after the intake until the sync under way (the sign-up's login sync) is done. */
class LoadingIntakePresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun onIntakeLoaded()
    }

    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    fun attach(owner: LifecycleOwner, view: View) {
        // This flag is local to each attach call, so each call reports at most once. Without it,
        // every later update with no pending work would call onIntakeLoaded again.
        var done = false
        syncWorkerManager.getWorkInfos(SyncType.DEFAULT).observe(owner) { infos ->
            if (!done && infos.none { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING }) {
                done = true
                view.onIntakeLoaded()
            }
        }
    }
}
