/*
 * When a sync finishes, closes the account screen's sync progress and then reloads its data
 * through the presenter's view.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.account.presenter

import velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.CoachClientSyncFinishedAction

class CoachClientAccountSyncFinishedAction(val presenter: CoachClientAccountPresenter) : CoachClientSyncFinishedAction() {
    override fun onSyncFinished() {
        presenter.view.dismissSyncProgress()
        presenter.view.refreshData()
    }
}
