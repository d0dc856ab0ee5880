package velrato.android.virtuagym.presentation.screen.home.myplan.presenter

import kotlinx.coroutines.launch
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemInteractor
import javax.inject.Inject

/**
 * The presenter of the my plan tab: the booked events of the shown day; the user's plan is synced with the server on request, and
 * shown again once the sync is done.
 */
class HomeMyPlanPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun reloadPlan()
        fun stopRefreshing()
        fun showEvents(events: List<ListItem>)
    }

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    @Inject
    lateinit var diaryEventItemInteractor: DiaryEventItemInteractor

    lateinit var view: View

    /** The user's booked events of [day]. */
    fun loadEvents(day: Timestamp) {
        scope.launch {
            view.showEvents(diaryEventItemInteractor.getDiaryDayEventItemsForTimeframe(day.startOfDay(), day.endOfDay()))
        }
    }

    /**
     * Syncs the user's plans and activities, after one that is under way. The plan is reloaded
     * when the sync succeeded; on failure the shown plan stays and only the spinner stops. The
     * syncs that ended before stay listed under the same name, so this one has ended once all have.
     */
    fun forceWorkoutSync() {
        val work = syncWorkerManager.enqueueWorker(FitnessSyncWorkerType.ACTIVITY_SYNC.type)
        work.observeForever(object : Observer<List<WorkInfo>> {
            override fun onChanged(value: List<WorkInfo>) {
                if (value.any { !it.state.isFinished }) return
                work.removeObserver(this)
                if (value.all { it.state == WorkInfo.State.SUCCEEDED }) view.reloadPlan()
                view.stopRefreshing()
            }
        })
    }
}
