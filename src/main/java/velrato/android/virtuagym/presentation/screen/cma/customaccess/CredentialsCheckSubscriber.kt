/*
 * Sorts the result of the basic-auth credentials check. A successful response runs the connect
 * step and leaves the loading state showing. A null or failed response hides loading and shows one
 * error.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess

import velrato.android.common.domain.api.access.AccessResponse

internal class CredentialsCheckSubscriber(
    private val onSuccess: () -> Unit,
    private val presenter: CmaCustomAccessPresenter
) : (AccessResponse?) -> Unit {
    override fun invoke(response: AccessResponse?) {
        if (response == null) {
            presenter.accessView.hideLoading()
            presenter.accessView.showServerTimeoutError()
        } else {
            if (response.isSuccessful) {
                onSuccess()
            } else {
                presenter.accessView.hideLoading()
                // Checked in order: too many attempts wins over unauthorized, and any other
                // failure shows the server's status message.
                if (response.hasTooManyFailedLoginAttempts) {
                    presenter.accessView.showTooManyAttemptsError()
                } else if (response.isUnauthorized) {
                    presenter.accessView.showLoginError()
                } else {
                    presenter.accessView.showErrorMessage(response.statusMessage)
                }
            }
        }
    }
}
