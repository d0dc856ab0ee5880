package velrato.android.virtuagym.presentation.screen.access.cma.presenter

import android.content.Context
import android.content.Intent
import net.openid.appauth.AuthorizationRequest
import rx.subscriptions.CompositeSubscription
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.vg_oauth.domain.prefs.VgOauthStatePrefsInteractor
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.presentation.screen.access.virtuagym.view.AccessView
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.view.CmaCustomRegistrationActivity
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * The club app's access screen: logs in (or signs up) with the e-mail and password typed on it
 * through the shared access presenter, or, when the club signs in through VG OAuth, finishes that
 * browser sign-in once its tokens are stored.
 */
class CmaAccessPresenter @Inject constructor() {

    interface View {
        fun isEmailRegistrationEnabled(): Boolean
        fun isWebPageRegistrationEnabled(): Boolean
        fun isCustomIdRegistrationEnabled(): Boolean
        fun isVgOauthEnabled(): Boolean
        fun getLoginIssuesUrl(): String
        fun getEmail(): String
        fun getPassword(): String
        fun hasForgotPasswordInfo(): Boolean
        fun showPasswordKeyboard()
        fun showEmailKeyboard()
        fun hideKeyboard()
        fun showRegisterButton()
        fun hideRegisterSection()
        fun showLoginIssuesButton()
        fun hideCredentialFields()
        fun hideDevSettingsButton()
        fun showErrorDialog(message: String)
        fun showForgotPasswordDialog()
        fun startSsoAuthorization(request: AuthorizationRequest)

        /** The VG OAuth sign-in failed; [message] tells why. */
        fun authError(message: String) = showErrorDialog(message)
    }

    /** Finishes a VG OAuth sign-in once the token exchange has stored the new tokens. */
    inner class ConnectToVgOauthInteractor {

        val view = this@CmaAccessPresenter

        /** [error] is null when the account was authorized; otherwise the sign-in stops with it. */
        fun onAuthorized(error: String?) {
            if (error != null) {
                this@CmaAccessPresenter.view.authError(error)
            } else {
                accessView.hideLoading()
                navigator.openHome()
                accessView.finish()
            }
        }
    }

    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var accessView: AccessView
    @Inject
    lateinit var accessPresenter: AccessPresenter
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject
    lateinit var resourceRetriever: ResourceRetriever
    @Inject
    @JvmField
    var context: Context? = null

    lateinit var view: View
    lateinit var vgOauthStatePrefsInteractor: VgOauthStatePrefsInteractor

    val connectToVgOauthInteractor = ConnectToVgOauthInteractor()

    /** The access presenter runs the requests, so it follows the screen's pause and resume. */
    val screenState: AccessPresenter
        get() = accessPresenter

    val subscriptions = CompositeSubscription()

    /** Whether the last submit was a sign-up; the password field's Done key repeats it. */
    var isRegistering = false

    fun readNavigator(): Navigator = navigator

    /** Shows that the stored tokens are being checked while the account is looked up. */
    fun startGetLinkedAppsInteractor() {
        accessView.showLoggingIn()
    }

    fun login() {
        isRegistering = false
        val email = view.getEmail().trim()
        val password = view.getPassword()
        if (hasCredentials(email, password)) {
            view.hideKeyboard()
            accessPresenter.login(email, password)
        }
    }

    /**
     * Custom id registration opens the club app's registration screen; web page registration opens the
     * club's sign-up page; e-mail registration signs up with the typed credentials.
     */
    fun register() {
        isRegistering = true
        if (view.isCustomIdRegistrationEnabled()) {
            navigator.launchActivity(Intent(navigator.activity, CmaCustomRegistrationActivity::class.java))
            return
        }
        if (view.isWebPageRegistrationEnabled() && !view.isEmailRegistrationEnabled()) {
            navigator.openWebpage(resourceRetriever.getString(R.string.club_registration_url))
            return
        }
        val email = view.getEmail().trim()
        val password = view.getPassword()
        if (hasCredentials(email, password)) {
            view.hideKeyboard()
            accessPresenter.signUp(email, password)
        }
    }

    /** An empty field gets the keyboard instead of a request. */
    private fun hasCredentials(email: String, password: String): Boolean = when {
        email.isEmpty() -> {
            view.showEmailKeyboard()
            false
        }
        password.isEmpty() -> {
            view.showPasswordKeyboard()
            false
        }
        else -> true
    }
}
