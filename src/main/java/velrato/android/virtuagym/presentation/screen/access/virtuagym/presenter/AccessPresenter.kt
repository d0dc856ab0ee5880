package velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.domain.api.access.AccessResponse
import velrato.android.common.domain.api.access.limiteddevice.InstallAvailableForSwapJsonModel
import velrato.android.common.domain.api.access.limiteddevice.LimitedDeviceListJsonModel
import velrato.android.common.domain.db.user.UserDataMapper
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.data.notification.fcm.FcmMessagingService
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.access.model.AccessModel
import velrato.android.virtuagym.presentation.screen.onboarding.view.FitnessOnboardingActivity
import javax.inject.Inject

/**
 * Logs in and signs up with e-mail and password. A successful login keeps the credentials and the
 * user's id as the logged-in account, starts the login sync and opens home; a refusal shows why
 * (wrong password, too many attempts, e-mail in use, or, for a club app past its device limit, the installs that may be
 * swapped out for this one).
 */
class AccessPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun requireActivity(): FragmentActivity
        fun hideLoading()
        fun showEmailExistsDialog()
        fun showErrorMessage(errorMessage: String?)
        fun showLoggedOut(logoutMessage: String)
        fun showDeactivateConfirmation(device: InstallAvailableForSwapJsonModel)
        fun showAccountUnlocked()
        fun showLoginError()
        fun showLoggingIn()
        fun showLimitedDevicePicker(message: String, limitedDeviceListJsonModel: LimitedDeviceListJsonModel)
        fun showTooManyAttemptsError()
        fun isAppleTestAccount(userName: String?): Boolean
        fun showServerTimeoutError()
        fun showCmaAccessError()
        fun getMessage(): String
        fun showSigningUp()
        fun isOauthEnabled(): Boolean
        fun dismissItemPicker()
        fun finish()
        fun showNoNetworkError()
    }

    /** Told of a successful login before home opens; it runs onSuccess when it is done. */
    interface Listener {
        fun onLoginSuccessful(onSuccess: () -> Unit)
    }

    /**
     * How the screen was opened: whether login (or club access) is offered and whether Smart Lock
     * may fill in and keep credentials. The flags in the companion are set by the screens that open
     * access and are read when they build their settings.
     */
    class Settings(val accessEnabled: Boolean, val smartLockEnabled: Boolean, val smartLockAutoSignInEnabled: Boolean) {

        /** An account is logged in on this device. */
        val isUserLoggedIn: Boolean
            get() = VelratoAppBase.prefs.getInt("profile.userid", 0) > 0

        /** The developer setting that logs the user out each time the app starts. */
        val isFreshStartEnabled: Boolean
            get() = VelratoAppBase.prefs.getBoolean("dev.fresh_start")

        companion object {
            var smartLockEnabled = false
            var smartLockAutoSignInEnabled = false
            var smartLockSaveEnabled = false
            var cmaAccessEnabled = false
            var loginEnabled = false
        }
    }

    /** Ends the OpenID Connect session of the logged-in user when a fresh start asks for it. */
    inner class Oauth {
        fun initOpenIdConnectProviderConfiguration(presenter: AccessPresenter) {
            presenter.oauthConfigured = true
        }

        fun performLogoutCurrentlyLoggedInUser() {
            clearSession()
        }
    }

    @Inject
    lateinit var model: AccessModel
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    lateinit var view: View
    lateinit var settings: Settings
    var listener: Listener? = null
    val oauth = Oauth()
    var oauthConfigured = false

    var username: String = ""
    var password: String = ""

    val subscriptions = CompositeSubscription()

    fun login(username: String, password: String) = login(username, password, null)

    /** Logs in; [deactivateInstallGuid] names the install given up for this one on a limited-device reply. */
    fun login(username: String, password: String, deactivateInstallGuid: String?) {
        this.username = username
        this.password = password
        signingUp = false
        view.showLoggingIn()
        subscriptions.add(
            model.emailAccessRequester.getUserCurrentWithBasicAuth(username, password, deactivateInstallGuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onAccessResponse(it) }, { onError(it) })
        )
    }

    /** Set by a sign-up: the new account goes through the intake before home. */
    private var signingUp = false

    fun signUp(email: String, password: String) {
        signingUp = true
        username = email
        this.password = password
        view.showSigningUp()
        subscriptions.add(
            model.emailAccessRequester.signUp(email, password, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onAccessResponse(it) }, { onError(it) })
        )
    }

    fun showDeactivateConfirmation(device: InstallAvailableForSwapJsonModel) {
        view.showDeactivateConfirmation(device)
    }

    /** Gives up [device]'s install for this one and logs in again. */
    fun confirmDeactivate(device: InstallAvailableForSwapJsonModel) {
        view.dismissItemPicker()
        login(username, password, device.install_guid)
    }

    /** A locked account is unlocked by resetting its password. */
    fun unlockAccount() {
        navigator.openForgotPassword()
    }

    fun onPause() {
        subscriptions.clear()
    }

    /** The launcher takes a logged-in user home; the form is only for a logged-out one. */
    fun onResume() {
        if (!settings.isUserLoggedIn) return
        openUserHome()
        view.finish()
    }

    /** Home, or the coach home for a coach of the primary club; a push's link rides along to home. */
    private fun openUserHome() {
        if (VelratoAppBase.user.isCoach()) navigator.navigateToCoach(false, true)
        else navigator.openHome(view.requireActivity().intent?.getStringExtra(FcmMessagingService.EXTRA_APP_LINK))
    }

    private fun onAccessResponse(response: AccessResponse?) {
        view.hideLoading()
        when {
            response == null -> view.showServerTimeoutError()
            response.isSuccessful && response.user != null -> {
                // The reply's user and primary club are stored first: the login sync picks a coach's tasks by them.
                UserDataMapper().run { saveToPreferences(response.user!!); savePrimaryClub(response.user!!) }
                keepSession(response.user!!.userId)
                // The login sync brings the user's profile and data into the app.
                syncWorkerManager.startSync(FitnessSyncWorkerType.LOGIN_SYNC.type)
                val openHome = {
                    if (signingUp) navigator.startActivity(Intent(navigator.activity, FitnessOnboardingActivity::class.java))
                    else openUserHome()
                    view.finish()
                }
                listener?.onLoginSuccessful(openHome) ?: openHome()
            }
            response.hasLimitedDeviceResolution() ->
                view.showLimitedDevicePicker(response.statusMessage, response.devicesToSwap!!.result!!)
            response.hasTooManyFailedLoginAttempts -> view.showTooManyAttemptsError()
            response.isEmailInUse -> view.showEmailExistsDialog()
            response.isUnauthorized -> view.showLoginError()
            else -> view.showErrorMessage(response.statusMessage)
        }
    }

    private fun onError(throwable: Throwable) {
        if (throwable is HttpError) {
            handleError(this, throwable)
        } else {
            view.hideLoading()
            view.showNoNetworkError()
        }
    }

    private fun keepSession(userId: Long) {
        val prefs = VelratoAppBase.prefs
        prefs.setString("profile.authtype", VelratoPrefs.AUTH_TYPE_EMAIL)
        prefs.setString("profile.email", username)
        prefs.setString("profile.password", password)
        prefs.putInt(userId.toInt(), "profile.userid")
    }

    private fun clearSession() {
        val prefs = VelratoAppBase.prefs
        prefs.setString("profile.email", null)
        prefs.setString("profile.password", null)
        prefs.putInt(0, "profile.userid")
    }

    companion object {
        /** A failed request: its message is shown, or the no-network text when it has none. */
        @JvmStatic
        fun handleError(presenter: AccessPresenter, error: HttpError) {
            presenter.view.hideLoading()
            presenter.view.showErrorMessage(error.errorMessage.ifEmpty { null })
        }
    }
}
