/*
 * Ends a failed request by hiding the loading state and showing the throwable's message.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess

import rx.functions.Action1

internal class ErrorAction(private val presenter: CmaCustomAccessPresenter) : Action1<Throwable> {
    override fun call(throwable: Throwable) {
        presenter.accessView.hideLoading()
        presenter.accessView.showErrorMessage(throwable.message)
    }
}
