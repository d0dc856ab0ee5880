package velrato.android.virtuagym.presentation.screen.home.myplan.presenter

import kotlinx.coroutines.launch
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.observeWorkStateOptional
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
     * when the sync succeeded; on failure the shown plan stays and only the spinner stops.
     */
    fun forceWorkoutSync() {
        syncWorkerManager.enqueueWorker(FitnessSyncWorkerType.ACTIVITY_SYNC.type).observeWorkStateOptional(
            onSuccess = {
                view.reloadPlan()
                view.stopRefreshing()
            },
            onFailure = {
                view.stopRefreshing()
            }
        )
    }
}
