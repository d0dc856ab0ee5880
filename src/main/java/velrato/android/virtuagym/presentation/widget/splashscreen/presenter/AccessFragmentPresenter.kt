/*
 * A presenter for the access screen's e-mail and password form. login and signUp share isValid. It
 * clears both field errors, then checks the e-mail, the password and connectivity in that order,
 * and stops at the first failure with that failure's error. Only when every check passes does it
 * hand the typed values to the view. The View interface also has two analytics methods with
 * default bodies, each building an AnalyticsInteractor on the app context and logging one event.
 */
package velrato.android.virtuagym.presentation.widget.splashscreen.presenter

import android.content.Context
import net.openid.appauth.AuthorizationRequest
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.splashscreen.view.AccessFragment
import javax.inject.Inject

/**
 * The e-mail and password form of the access screen: checks what was typed before the host logs in
 * or signs up with it, and opens the pages the form links to.
 */
class AccessFragmentPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var context: Context

    lateinit var view: View

    interface View {
        fun showPasswordMinimumLengthError()
        fun showEmailMinimumLengthError()
        fun notifyDismissed()
        fun showNetworkErrorDialog()
        fun clearEmailError()
        fun clearPasswordError()
        fun showMessageDialog(message: String)
        fun proceedWithLogin(email: String, password: String)
        fun proceedWithSignUp(email: String, password: String)
        fun currentAnimationState(): AccessFragment.AnimationState
        fun focusPasswordInput()
        fun focusEmailInput()
        fun startSsoAuthorization(request: AuthorizationRequest)

        /** The VG OAuth sign-in found its account: the tokens are stored and the user counts as logged in. */
        fun trackUserAlreadyLoggedInEvent() =
            AnalyticsInteractor(VelratoAppBase.context).logEvent(AnalyticsEvent.ACTION_USER_ALREADY_LOGGED_IN)

        /**
         * The failure message goes with the event as its CONTENT_NAME parameter.
         */
        fun trackVgAuthLoginFailEvent(message: String) =
            AnalyticsInteractor(VelratoAppBase.context).logEvent(
                AnalyticsEvent.ACTION_LOGIN_VG_AUTH_FAILED,
                AnalyticsParameterBuilder().add(AnalyticsParameterEvent.CONTENT_NAME, message)
            )
    }

    /**
     * When validation fails nothing is sent; isValid has already shown the reason.
     */
    fun login(email: String, password: String) {
        if (isValid(email, password)) {
            view.proceedWithLogin(email, password)
        }
    }

    fun signUp(email: String, password: String) {
        if (isValid(email, password)) {
            view.proceedWithSignUp(email, password)
        }
    }

    /** Both fields need at least [MINIMUM_LENGTH] characters, and the request needs a connection. */
    private fun isValid(email: String, password: String): Boolean {
        // Clearing first removes the old message from a field fixed since the last attempt, even
        // when another check now fails.
        view.clearEmailError()
        view.clearPasswordError()
        return when {
            email.trim().length < MINIMUM_LENGTH -> {
                view.showEmailMinimumLengthError()
                view.focusEmailInput()
                false
            }
            password.length < MINIMUM_LENGTH -> {
                view.showPasswordMinimumLengthError()
                view.focusPasswordInput()
                false
            }
            // Connectivity is checked last, so length errors still show offline. Offline with
            // valid fields shows the network dialog and focuses no field.
            !networkDetector.isConnected() -> {
                view.showNetworkErrorDialog()
                false
            }
            else -> true
        }
    }

    companion object {
        /**
         * Five characters fail and six pass, for both fields.
         */
        const val MINIMUM_LENGTH = 6
    }
}
