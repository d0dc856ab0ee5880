package velrato.android.virtuagym.presentation.screen.workout.detail.presenter

import velrato.android.common.domain.sync.OnSyncFinishedAction

/**
 * Reloads the workout details once a sync has finished.
 */
class WorkoutDetailSyncFinishedAction(private val presenter: WorkoutDetailPresenter) :
    OnSyncFinishedAction() {
    /**
     * This runs loadData again, so result and the list of items are replaced with fresh data.
     */
    override fun onSyncFinished() {
        presenter.loadData()
    }
}
