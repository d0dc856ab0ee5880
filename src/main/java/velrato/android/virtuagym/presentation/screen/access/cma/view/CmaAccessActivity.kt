/*
 * Runs a login screen where credential login, registration and OAuth single sign-on are each
 * switched on or off by boolean resources, and implements the presenter's View interface so the
 * presenter can read that configuration and change what is visible. onCreate inflates the layout,
 * injects dependencies, wires every button and keyboard action to presenter calls, registers
 * itself as presenter.view, installs the OAuth state interactor, attaches the access view with
 * Smart Lock settings and then decides which sections to show. Single sign-on leaves the screen
 * through startSsoAuthorization and comes back through onActivityResult with request code 35,
 * where the authorization code is exchanged for tokens. Pause and resume are forwarded to the
 * presenter's screen state, and onDestroy releases the authorization service.
 */
package velrato.android.virtuagym.presentation.screen.access.cma.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.method.LinkMovementMethod
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.onDoneAction
import velrato.android.common.extensions.show
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.common.presentation.keyboard.GlobalLayoutDispatcher
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.text.AgreementOfUseSpanGenerator
import velrato.android.features.vod.presentation.screen.overview.view.ListenerDispatcher
import velrato.android.vg_oauth.domain.prefs.VgOauthStatePrefsInteractor
import velrato.android.virtuagym.BuildFlavourConfig
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.access.cma.presenter.CmaAccessPresenter
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityAccessCmaBinding
import kotlin.LazyThreadSafetyMode
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import java.lang.ref.WeakReference
import javax.inject.Inject

class CmaAccessActivity : BaseActivity(), CmaAccessPresenter.View {

    companion object;

    var containerHeight: Int = 0

    /**
     * Created only when single sign-on starts, or in onActivityResult if the activity was
     * recreated, so every dispose call first checks isInitialized.
     */
    lateinit var authorizationService: AuthorizationService

    @Inject
    lateinit var presenter: CmaAccessPresenter
    @Inject
    lateinit var softKeyboardController: SoftKeyboardController
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var keyboardHelper: AdjustResizeKeyboardHelper
    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips locking because
     * the binding is read from UI callbacks.
     */
    val binding: ActivityAccessCmaBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAccessCmaBinding.inflate(layoutInflater)
    }
    var isFirstLaunch = true

    override fun isEmailRegistrationEnabled(): Boolean {
        // Read from a boolean resource, so each build configuration decides it; used only in the
        // register decision in onCreate.
        return resources.getBoolean(R.bool.email_registration_enabled)
    }

    override fun getLoginIssuesUrl(): String {
        return getString(R.string.login_issues_url)
    }

    override fun showPasswordKeyboard() {
        softKeyboardController.showKeyboard(binding.password.editText)
    }

    override fun showRegisterButton() {
        binding.registerButton.show()
    }

    override fun startSsoAuthorization(request: AuthorizationRequest) {
        // Releases the previous service before replacing it, so starting single sign-on twice does
        // not leave the earlier browser connection held.
        if (::authorizationService.isInitialized) {
            authorizationService.dispose()
        }
        authorizationService = AuthorizationService(this)
        val authorizeIntent = authorizationService.getAuthorizationRequestIntent(request)
        // The same request code is matched in onActivityResult to start the token exchange.
        startActivityForResult(authorizeIntent, 35)
    }

    override fun hideKeyboard() {
        softKeyboardController.hideKeyboard(binding.email.windowToken)
    }

    override fun showLoginIssuesButton() {
        binding.loginIssuesButton.show()
        binding.loginIssuesButton.onClick {
            // Reads the URL through presenter.view, which is this activity once onCreate has
            // assigned it.
            presenter.readNavigator()
                    .showLoginIssuesWebScreen(presenter.view.getLoginIssuesUrl())
        }
    }

    override fun hideCredentialFields() {
        binding.email.hide()
        binding.password.hide()
        binding.forgotPasswordButton.hide()
    }

    override fun isCustomIdRegistrationEnabled(): Boolean {
        return resources.getBoolean(R.bool.custom_id_registration_enabled)
    }

    fun createAccessSettings(): AccessPresenter.Settings {
        // The extra defaults to true, so a missing extra still asks for Smart Lock. Both flags
        // turn on only when the extra, the flavour config and Play services all agree; for example
        // a Play services result other than SUCCESS, such as one asking for an update, sends the
        // else branch and turns both off.
        val useGoogleSmartLock = intent.getBooleanExtra("extra_use_google_smart_lock", true)
        if (useGoogleSmartLock && !BuildFlavourConfig.isSmartLockDisabled && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            // These flags live on the Settings companion and are set on every launch, so a value
            // set earlier does not carry over when a later launch fails the check.
            AccessPresenter.Settings.smartLockEnabled = true
            AccessPresenter.Settings.smartLockAutoSignInEnabled = true
        } else {
            AccessPresenter.Settings.smartLockEnabled = false
            AccessPresenter.Settings.smartLockAutoSignInEnabled = false
        }
        // Always true for this screen. The returned Settings is built from the three companion
        // values just written, in the order CMA access, Smart Lock, auto sign-in.
        AccessPresenter.Settings.cmaAccessEnabled = true
        return AccessPresenter.Settings(
                AccessPresenter.Settings.cmaAccessEnabled,
                AccessPresenter.Settings.smartLockEnabled,
                AccessPresenter.Settings.smartLockAutoSignInEnabled
        )
    }

    override fun isVgOauthEnabled(): Boolean {
        // True if the resource enables it or the dev setting is set; that setting defaults to
        // false when absent.
        return resources.getBoolean(R.bool.vg_oauth_enabled) || ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase, "dev.force_vg_oauth_authentication", false)
    }

    override fun getPassword(): String {
        return binding.password.editText.text.toString()
    }

    override fun hideDevSettingsButton() {
        binding.devSettingsButton.hide()
    }

    override fun isWebPageRegistrationEnabled(): Boolean {
        return resources.getBoolean(R.bool.web_page_registration_enabled)
    }

    override fun showErrorDialog(message: String) {
        dialogFactory
                .createErrorDialog(message)
                .show()
    }

    override fun showEmailKeyboard() {
        softKeyboardController.showKeyboard(binding.email.editText)
    }

    override fun hideRegisterSection() {
        binding.registerButton.hide()
        binding.orText.hide()
        binding.orLeftDivider.hide()
        binding.orRightDivider.hide()
    }

    override fun getEmail(): String {
        return binding.email.editText.text.toString()
    }

    override fun showForgotPasswordDialog() {
        // Uses the same string that hasForgotPasswordInfo checks, and the forgot-password click
        // only reaches here when it is non-empty, so the prompt never shows blank text.
        val okCancelDialog = dialogFactory.createPromptDialog(getString(R.string.forget_password_extra_info))
        okCancelDialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                // Dismisses before navigating so the dialog is not left over the reset-password
                // screen; cancel only closes it.
                dialog?.dismiss()
                presenter.readNavigator().showResetPasswordActivity()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.cancel()
            }
        }

        okCancelDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only these three request codes are handled. Codes 19 and 20 react to RESULT_OK alone, so
        // a cancelled result shows nothing; every code, handled or not, still reaches super at the
        // end.
        when (requestCode) {
            19 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val success = dialogFactory.createMessageDialog(R.string.account_unlocked_message, R.string.account_unlocked_title)
                    success.show()
                }
            }
            20 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val success = dialogFactory.createMessageDialog(R.string.alternative_signup_success_message, R.string.signuplogin_success)
                    success.show()
                    // The sign-up event is logged with method "email" only after the success
                    // dialog, so cancelled sign-ups are not counted.
                    val analyticsParameterBuilder = AnalyticsParameterBuilder(null)
                    analyticsParameterBuilder[AnalyticsParameterEvent.METHOD] = "email"
                    presenter.analyticsInteractor.logEvent(AnalyticsEvent.ACTION_SIGNUP_SUCCESSFUL, analyticsParameterBuilder)
                }
            }
            35 -> {
                // Request code 35 is the one startSsoAuthorization uses. If this instance was
                // recreated after that call, a new service is created here for the token exchange.
                if (!::authorizationService.isInitialized) {
                    authorizationService = AuthorizationService(this)
                }
                val resp = AuthorizationResponse.fromIntent(data!!)
                val ex = AuthorizationException.fromIntent(data)
                val service = authorizationService
                // Stored state is updated with both the response and the exception before any
                // exchange, so a cancelled or failed authorization is recorded even though no
                // token request follows.
                presenter.vgOauthStatePrefsInteractor.updateAfterAuthorization(resp, ex)
                if (resp != null) {
                    // Exchange the authorization code for tokens
                    val tokenRequest = resp.createTokenExchangeRequest()
                    // The token result arrives later through a callback that hands it to the
                    // presenter.
                    service.performTokenRequest(tokenRequest, ListenerDispatcher(presenter, 2))
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Injection must come before any use of the @Inject fields; keyboardHelper on the next
        // line would otherwise throw on an uninitialized lateinit.
        Injector.activityComponent(this).injectCmaAccess(this)

        keyboardHelper.attachToActivity(this)

        ViewCompat.setBackgroundTintList(binding.email, ColorStateList.valueOf(Color.WHITE))
        ViewCompat.setBackgroundTintList(binding.password, ColorStateList.valueOf(Color.WHITE))

        val loginButtonColor = ResourcesCompat.getColor(resources, R.color.bg_action_bar, null)
        ViewCompat.setBackgroundTintList(binding.loginButton, ColorStateList.valueOf(loginButtonColor))

        val registerButtonColor = ResourcesCompat.getColor(resources, R.color.white, null)
        ViewCompat.setBackgroundTintList(binding.registerButton, ColorStateList.valueOf(registerButtonColor))

        // The listener runs on every layout pass of the root view, not only once.
        binding.rootView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutDispatcher(this, 2))

        // Combining the text class with the password variation masks the typed characters.
        binding.password.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        setPasswordActionDoneListener()
        initEmailField()
        setSystemUI(BaseActivity.SystemUiDisplayOptions.LIGHT_TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        setPasswordActionDoneListener()

        val applicationContext = applicationContext
        val termsOfServiceSpanClick = { presenter.readNavigator().showTermsAndConditionsWebScreen() }
        val privacyPolicySpanClick = { presenter.readNavigator().showPrivacyStatementWebScreen() }
        // Both club links read their URL from a string resource through the navigator's activity
        // and open it as a web page.
        val termsSpanClick = {
            val navigator = presenter.readNavigator()
            val url = navigator.activity.getString(R.string.club_terms_and_conditions_url)
            navigator.openWebpage(url)
        }
        val privacySpanClick = {
            val navigator = presenter.readNavigator()
            val url = navigator.activity.getString(R.string.club_privacy_statement_url)
            navigator.openWebpage(url)
        }

        val agreementOfUse = AgreementOfUseSpanGenerator.generate(applicationContext, termsOfServiceSpanClick, privacyPolicySpanClick, privacySpanClick, termsSpanClick, AgreementOfUseSpanGenerator.Style.PRIMARY_LIGHT)

        binding.agreementOfUse.text = agreementOfUse
        // Alpha 0x11 on black gives a faint press highlight on the links.
        binding.agreementOfUse.highlightColor = Color.parseColor("#11000000")
        // Without LinkMovementMethod the clickable spans in the agreement text would not receive
        // taps.
        binding.agreementOfUse.movementMethod = LinkMovementMethod.getInstance()

        binding.loginButton.onClick { presenter.login() }
        binding.registerButton.onClick { presenter.register() }
        binding.forgotPasswordButton.onClick {
            // With extra info text the user sees the prompt first; otherwise the reset screen
            // opens directly.
            if (presenter.view.hasForgotPasswordInfo()) {
                presenter.view.showForgotPasswordDialog()
            } else {
                presenter.readNavigator().showResetPasswordActivity()
            }
        }

        binding.devSettingsButton.onClick { presenter.readNavigator().showDevSettings() }

        // Must be set before attachPresenter and the visibility checks below, which all read
        // presenter.view.
        presenter.view = this
        val context = presenter.context
        // With a null context no interactor is created here. The static holder keeps only a weak
        // reference, while the presenter keeps the strong one used by onActivityResult.
        if (context != null) {
            val interactor = VgOauthStatePrefsInteractor(context.applicationContext)
            VgOauthStatePrefsInteractor.instanceRef.set(WeakReference(interactor))
            presenter.vgOauthStatePrefsInteractor = interactor
        }
        presenter.accessView.attachPresenter(presenter.screenState, createAccessSettings())

        val view = presenter.view
        // With VG OAuth only web page registration stays available
        val canRegister = (view.isEmailRegistrationEnabled() || view.isWebPageRegistrationEnabled() || view.isCustomIdRegistrationEnabled()) &&
                (!view.isVgOauthEnabled() || view.isWebPageRegistrationEnabled())
        // For example, email registration on with VG OAuth on and web page registration off makes
        // the second clause false, so the whole register section is hidden; turning web page
        // registration on shows the button.
        if (canRegister) {
            view.showRegisterButton()
        } else {
            view.hideRegisterSection()
        }
        if (view.isVgOauthEnabled()) {
            // Under VG OAuth login goes through single sign-on only, so email, password and
            // forgot-password are all hidden.
            view.hideCredentialFields()
        }
        // An empty URL resource leaves the button as the layout declares it and sets no click
        // handler.
        if (view.getLoginIssuesUrl().isNotEmpty()) {
            view.showLoginIssuesButton()
        }
        // Hidden on every create, even though its click handler was attached above.
        view.hideDevSettingsButton()
    }

    private fun setPasswordActionDoneListener() {
        binding.password.editText.onDoneAction {
            // The keyboard Done key runs the same action as the visible button, chosen by
            // presenter.isRegistering.
            if (presenter.isRegistering) {
                presenter.register()
            } else {
                presenter.login()
            }
        }
    }

    private fun initEmailField() {
        // Done on the email field selects any text already in the password field, so typing
        // replaces it.
        binding.email.editText.onDoneAction { binding.password.editText.selectAll() }
    }

    override fun onPause() {
        super.onPause()

        presenter.screenState.onPause()
        // Clearing the subscriptions stops pending presenter work while the screen is paused;
        // onResume does not restore them here.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        presenter.screenState.onResume()

        // Logged on every resume, including returning from the single sign-on browser.
        presenter.analyticsInteractor.logScreenView(AnalyticsScreen.CMA_ACCESS)
    }

    override fun hasForgotPasswordInfo(): Boolean {
        // An empty resource string means the build has no extra info, which sends the
        // forgot-password click straight to the reset screen.
        return getString(R.string.forget_password_extra_info).isNotEmpty()
    }

    override fun onDestroy() {
        if (::authorizationService.isInitialized) {
            // Disposed before super so the service's browser connection is released while the
            // activity is still valid.
            authorizationService.dispose()
        }
        super.onDestroy()
    }


}
