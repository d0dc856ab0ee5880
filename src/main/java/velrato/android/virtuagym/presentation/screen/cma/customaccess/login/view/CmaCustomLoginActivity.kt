/*
 * An activity for logging in to connect an existing account during custom access. It shows an
 * explanation with the registration email and club name in the brand color, prefills the email and
 * password fields from the registration info in the launching intent, and sends sign-in taps to
 * the injected presenter. The presenter reads email, password, registrationInfo and accessSettings
 * through its View interface, and reports problems through the show and clear methods. onCreate
 * injects the dependencies and links the presenter, its customAccessPresenter and the access view.
 * onPause and onResume pass lifecycle events on to the inner access presenter.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess.login.view

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.common.presentation.widget.edittext.InputTypedEditText
import velrato.android.virtuagym.BuildFlavourConfig
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.presentation.screen.cma.customaccess.login.presenter.CmaCustomLoginPresenter
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.model.CmaCustomRegistrationInfo
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityCmaConnectLoginBinding
import javax.inject.Inject

class CmaCustomLoginActivity : BaseActivity(), CmaCustomLoginPresenter.View {

    companion object

    @Inject lateinit var presenter: CmaCustomLoginPresenter
    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var keyboardHelper: AdjustResizeKeyboardHelper

    /**
     * Built on first access without synchronization, so it must only be touched on the main
     * thread; setContentView in onCreate is its first use, so the views exist before any listener
     * or View callback reaches them.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCmaConnectLoginBinding.inflate(layoutInflater)
    }

    /**
     * messageId is a string resource id; each call creates and shows a new dialog, so repeated
     * errors stack separate dialogs.
     */
    override fun showErrorMessage(messageId: Int) {
        dialogFactory.createErrorDialog(messageId).show()
    }

    override fun showEmailError() {
        binding.emailEditText.showError()
    }

    override fun showPasswordError() {
        binding.passwordEditText.showError()
    }

    override fun clearFieldErrors() {
        binding.emailEditText.clearError()
        binding.passwordEditText.clearError()
    }

    override fun showNoNetworkError() {
        dialogFactory.createMessageDialog(getString(R.string.signuplogin_error_network), getString(R.string.signuplogin_error_network_message)).show()
    }

    override fun hideLoading() {
    }

    private fun returnRegistrationInfo() {
        // Writes the registration info back into the launching intent so the caller gets it with
        // the result, as RESULT_CANCELED.
        intent.putExtra("extra_registration_info", registrationInfo)
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    /**
     * Every path out of this screen that calls finish, including returnRegistrationInfo, plays the
     * slide-out-to-the-right transition after the normal finish.
     */
    override fun finish() {
        super.finish()

        overridePendingTransition(velrato.android.common.R.anim.push_in_from_background_right, velrato.android.common.R.anim.push_out_to_right)
    }

    /**
     * Reads and casts the intent extra on each access. If the launcher did not put
     * "extra_registration_info", the cast of null to this non-null type throws, so that extra is a
     * precondition for onCreate.
     */
    override val registrationInfo: CmaCustomRegistrationInfo
        get() = intent.getSerializableExtra("extra_registration_info") as CmaCustomRegistrationInfo

    /**
     * Reads the field's current text on each access, so the presenter always sees the user's
     * latest edits rather than the prefilled value.
     */
    override val email: String
        get() = binding.emailEditText.inputText

    override val password: String
        get() = binding.passwordEditText.inputText

    /**
     * Builds the settings from the shared static flags on AccessPresenter.Settings. This getter
     * sets the Smart Lock flags on every call, so no value from an earlier call stays on.
     */
    override val accessSettings: AccessPresenter.Settings
        get() {
            // Smart Lock is only used when requested and Google Play Services are available
            val useSmartLock = intent.getBooleanExtra("extra_use_google_smart_lock", true)
            // Example: with the extra absent it defaults to true, but if the build flavour
            // disables Play Services, or the availability check returns anything other than
            // SUCCESS, both Smart Lock flags become false.
            val checkPlayServices = useSmartLock &&
                !BuildFlavourConfig.disableGooglePlayServices &&
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
            AccessPresenter.Settings.smartLockEnabled = checkPlayServices
            AccessPresenter.Settings.smartLockSaveEnabled = checkPlayServices

            // Login is always enabled on this screen, whatever Smart Lock resolves to.
            AccessPresenter.Settings.loginEnabled = true

            return AccessPresenter.Settings(
                AccessPresenter.Settings.loginEnabled,
                AccessPresenter.Settings.smartLockEnabled,
                AccessPresenter.Settings.smartLockSaveEnabled
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Must run before primaryColor, keyboardHelper or presenter is read below, since those
        // lateinit fields throw until injected.
        Injector.getActivityComponent(this).inject(this)

        keyboardHelper.attachToActivity(this)

        setSupportActionBar(binding.toolbar)
        displayBackArrow(binding.toolbar)
        supportActionBar?.setTitle(R.string.login_and_connect)
        UIExtensionsUtils.setupToolbarScrolling(binding.scrollView, binding.toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        UIExtensionsUtils.setupScrollViewInsets(binding.scrollView)

        val accountString = registrationInfo.email
        val brandString = registrationInfo.clubName
        val explanation = getString(R.string.connect_login_explanantion, accountString, brandString)

        // Each highlight covers the first occurrence of the value in the formatted text. For
        // example, an email found at index 10 with length 15 colors characters 10 through 24.
        val accountIndex = explanation.indexOf(accountString)
        val brandIndex = explanation.indexOf(brandString)
        val span = SpannableString(explanation)
        span.setSpan(ForegroundColorSpan(primaryColor.getColor()), accountIndex, accountIndex + accountString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(primaryColor.getColor()), brandIndex, brandIndex + brandString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.connectingText.setText(span)

        // Local copy so that the intent extra is read and cast once for the field setup below
        // instead of on every access.
        val registrationInfo = registrationInfo
        // Email input is limited by the email filter and to 60 characters, then prefilled from the
        // registration info.
        binding.emailEditText.setInputFilters(arrayOf<InputFilter>(CustomInputFilter(InputFilterType.EMAIL), InputFilter.LengthFilter(60)))
        binding.emailEditText.setInputTypes(InputTypedEditText.CustomInputType.EMAIL)
        binding.emailEditText.setInputText(registrationInfo.email)
        // Pressing Done on the email field moves focus to the password field's inner editText
        // instead of submitting.
        binding.emailEditText.setOnActionDoneListener {
            binding.passwordEditText.editText.requestFocus()
        }

        // Password input blocks emoji and is capped at 30 characters.
        binding.passwordEditText.setInputFilters(arrayOf<InputFilter>(CustomInputFilter(InputFilterType.NO_EMOJI), InputFilter.LengthFilter(30)))
        binding.passwordEditText.setInputTypes(InputTypedEditText.CustomInputType.PASSWORD)
        binding.passwordEditText.setInputText(registrationInfo.password)
        // Done on the password field submits exactly as the sign-in button does.
        binding.passwordEditText.setOnActionDoneListener {
            presenter.attemptLogin()
        }

        UIExtensionsUtils.setOnClick(binding.signInButton) { presenter.attemptLogin() }
        UIExtensionsUtils.setOnClick(binding.forgotPasswordButton) { presenter.navigator.openForgotPassword() }
        // Leaves through returnRegistrationInfo, which hands the registration info back to the
        // caller as a cancelled result.
        UIExtensionsUtils.setOnClick(binding.createNewAccountButton) { returnRegistrationInfo() }

        // The view links are set in this order so callbacks can flow from the access presenter to
        // the login presenter and then to this activity; the access view is attached only after
        // both links exist, using the presenter's settings.
        presenter.view = this
        val customAccessPresenter = presenter.customAccessPresenter
        customAccessPresenter.view = presenter
        customAccessPresenter.accessView.attachPresenter(customAccessPresenter.accessPresenter, presenter.settings)
    }

    override fun onPause() {
        super.onPause()
        val customAccessPresenter = presenter.customAccessPresenter
        // Pauses the inner access presenter, then clears its subscriptions collection.
        customAccessPresenter.accessPresenter.onPause()
        customAccessPresenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        presenter.customAccessPresenter.accessPresenter.onResume()
        // The screen is tracked on every resume, so coming back from forgot password records it
        // again.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.CMA_LOGIN_CONNECT)
    }
}
