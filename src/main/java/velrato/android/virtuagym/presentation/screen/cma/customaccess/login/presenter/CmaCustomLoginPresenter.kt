/*
 * Checks the email and password typed on a login screen and, when the device is online and both
 * pass, hands the login to CmaCustomAccessPresenter. Errors the server sends back arrive through
 * showErrors, which this class receives as that presenter's View. Both paths report through the
 * screen's View, so view must be set before any of them runs.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess.login.presenter

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.validation.EmailValidator
import velrato.android.common.domain.api.ApiError
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.presentation.screen.cma.customaccess.CmaCustomAccessPresenter
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.model.CmaCustomRegistrationInfo
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class CmaCustomLoginPresenter @Inject constructor() : ScreenPresenter(), CmaCustomAccessPresenter.View {

    /**
     * Assigned by the screen rather than injected; using it before assignment throws an exception.
     */
    lateinit var view: CmaCustomLoginPresenter.View

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var customAccessPresenter: CmaCustomAccessPresenter

    companion object {
        /**
         * Both bounds are inclusive: passwords of length 6 or 30 pass, while 5 or 31 fail.
         */
        const val MIN_PASSWORD_LENGTH = 6
        const val MAX_PASSWORD_LENGTH = 30
    }

    interface View {
        fun showErrorMessage(messageId: Int)
        fun showEmailError()
        fun showPasswordError()
        fun clearFieldErrors()
        fun hideLoading()
        fun showNoNetworkError()
        val email: String
        val password: String
        val registrationInfo: CmaCustomRegistrationInfo
        val accessSettings: AccessPresenter.Settings
    }

    /**
     * Each error is handled in turn, so one response can mark both fields and show several
     * messages; an empty list changes nothing.
     */
    override fun showErrors(errors: List<ApiError>) {
        for (apiError in errors) {
            when (apiError) {
                ApiError.EMAIL_INVALID, ApiError.EMAIL_TOO_SHORT, ApiError.EMAIL_TOO_LONG, ApiError.EMAIL_REQUIRED -> view.showEmailError()
                ApiError.PASSWORD_INVALID_CHARS, ApiError.PASSWORD_TOO_LONG, ApiError.PASSWORD_TOO_SHORT, ApiError.PASSWORD_REQUIRED -> view.showPasswordError()
                else -> {
                    view.showErrorMessage(apiError.messageId)
                }
            }
        }
    }

    /**
     * Read from the view on each access, so it reflects the screen's current settings.
     */
    val settings: AccessPresenter.Settings
        get() = view.accessSettings

    fun attemptLogin() {
        if (networkDetector.isConnected()) {
            // Earlier field errors are cleared before validation.
            view.clearFieldErrors()
            var validEmail = false
            val emailToCheck = view.email
            // An empty email skips the validator and counts as invalid.
            if (emailToCheck.isNotEmpty()) {
                validEmail = EmailValidator.isValid(emailToCheck)
            }
            if (!validEmail) {
                view.showEmailError()
            }
            var validPassword = false
            // Only the length is checked here; the characters are not.
            if (view.password.length in MIN_PASSWORD_LENGTH..MAX_PASSWORD_LENGTH) {
                validPassword = true
            }
            if (!validPassword) {
                view.showPasswordError()
            }
            // Both field errors can be shown together; hideLoading runs because no request is
            // sent.
            if (!validEmail || !validPassword) {
                view.hideLoading()
            } else {
                // Login runs only when both the email and the password length are valid.
                customAccessPresenter.connectAndLogin(
                    view.email,
                    view.password,
                    view.registrationInfo.guid
                )
            }
        } else {
            // When offline, old field errors stay on screen and no validation runs.
            view.showNoNetworkError()
        }
    }
}
