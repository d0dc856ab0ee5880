/*
 * Handles the AccessResponse from registerNewUser. A null response shows the generic error.
 * Success tracks a sign-up event with method "email" and continues with updateUser. An e-mail
 * already in use gets its own error. Any other failure shows the server's status message.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.main.presenter

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.domain.api.access.AccessResponse

internal class RegisterNewUserResponseHandler(private val presenter: RegisterNewCoachPresenter) : (AccessResponse?) -> Unit {
    override fun invoke(response: AccessResponse?) {
        if (response == null) {
            presenter.showErrorMessage(null)
        } else {
            if (response.isSuccessful) {

                // Track the "Sign Up Successful" event
                val eventParams = AnalyticsParameterBuilder(null)
                // The parameters are built before track is called; AnalyticsParameterBuilder gets
                // null as its constructor argument.
                eventParams.add(AnalyticsParameterEvent.METHOD, "email")
                presenter.analyticsInteractor.track(AnalyticsEvent.ACTION_SIGNUP_SUCCESSFUL, eventParams)

                presenter.updateUser()

            } else if (response.isEmailInUse) {
                // The email-in-use check only runs when isSuccessful is false; the view is
                // expected to let the coach log in, which goes through loginUser.
                presenter.view.hideLoading()
                presenter.view.showEmailInUseError()

            } else {
                presenter.view.hideLoading()
                // Unlike the null branch, this passes statusMessage straight to the view, so an
                // empty message is not turned into null.
                presenter.view.showErrorMessage(response.statusMessage)
            }
        }
    }
}
