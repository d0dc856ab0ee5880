/*
 * Routes the results of several presenter subscriptions to one reaction each: the index given at
 * construction picks a branch, which casts the emitted value to the type that branch expects and
 * then drives the presenter's view or reloads the client. Indices 0 to 2 hide loading before
 * showing an error or an empty state.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter

import velrato.android.common.data.api.errorhandling.HttpError
import rx.functions.Action1

// One callback class shared by several presenter subscriptions; the action index selects the reaction.
class ActivateCoachClientAction(val presenter: ActivateCoachClientPresenter, val action: Int) :
    Action1<Any?> {

    override fun call(value: Any?) {

        when (action) {
            0 -> {
                // The cast fails at runtime if the subscription bound to this index emits a
                // different type, so each index must be paired with a matching stream.
                val throwable = value as Throwable
                presenter.view.hideLoading()
                presenter.view.showNoMemberEmailError()
            }

            1 -> {
                val httpError = value as HttpError
                presenter.view.hideLoading()
                presenter.view.showEmpty()
            }

            2 -> {
                val throwable = value as Throwable
                presenter.view.hideLoading()
                presenter.view.showConnectionError(throwable)
            }

            3 -> {
                val nothing = value as Void?
                presenter.reloadClient()
            }

            else -> {
                // Any index other than 0 to 3 lands here and shows the activation warning.
                val nothing = value as Void?
                presenter.view.showActivationWarning()
            }
        }
    }
}
