/*
 * Runs the sign-up and login entry screen: an idle layout with a carousel and entry buttons, and
 * two form layouts (SIGN_UP and LOGIN) that are reached by animating one ConstraintLayout. The
 * fragment serves as the presenter's View. Submissions go to the presenter, which calls back
 * proceedWithLogin or proceedWithSignUp, and those forward to the Listener. animationState decides
 * which form is shown and what a submit does. showCarousel stores a snapshot of the idle layout in
 * constraintSet, and resetToInitial reapplies it, so showCarousel has to run before a cancel can
 * restore anything. Single sign-on opens an AppAuth request in startSsoAuthorization and finishes
 * it in onActivityResult.
 */
package velrato.android.virtuagym.presentation.widget.splashscreen.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.applySystemBarInsets
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.fadeOut
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.common.presentation.widget.edittext.InputTypedEditText
import velrato.android.common.presentation.widget.text.AgreementOfUseSpanGenerator
import velrato.android.features.vod.presentation.screen.overview.view.ListenerDispatcher
import velrato.android.vg_oauth.domain.prefs.VgOauthStatePrefsInteractor
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.widget.splashscreen.presenter.AccessFragmentPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentAccessBinding
import javax.inject.Inject
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService

class AccessFragment : Fragment(), AccessFragmentPresenter.View {

    /**
     * Inflated on first access without synchronization, once per fragment instance, so it must
     * only be touched from the main thread; onCreateView returns this same root every time.
     */
    val binding: FragmentAccessBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentAccessBinding.inflate(layoutInflater)
    }

    /**
     * Assigned only by showCarousel; resetToInitial and disableCarouselPaging check isInitialized
     * first, so both are no-ops until a carousel exists.
     */
    lateinit var carouselFragment: FitnessCarouselFragment

    @Inject
    lateinit var presenter: AccessFragmentPresenter

    @Inject
    lateinit var softKeyboardController: SoftKeyboardController

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * Exists only after startSsoAuthorization or an SSO result in onActivityResult; it is disposed
     * before being replaced and in onDestroy.
     */
    lateinit var ssoAuthService: AuthorizationService
    /**
     * Never assigned in this class; the owner must set it before any transition, cancel or
     * dismissal, or the lateinit access throws.
     */
    lateinit var listener: Listener

    enum class AnimationState {
        INITIAL, SIGN_UP, LOGIN
    }

    /**
     * In SIGN_UP or LOGIN, pressing that mode's button again submits the form instead of
     * animating.
     */
    var animationState = AnimationState.INITIAL
    /**
     * Holds the idle-layout snapshot taken in showCarousel; the transition methods use their own
     * local ConstraintSet, so this snapshot stays unchanged.
     */
    val constraintSet = ConstraintSet()

    /**
     * These four values are handed to the carousel only when showCarousel creates it; reassigning
     * pagingEnabled here afterwards does not reach an existing carousel.
     */
    var pagingEnabled: Boolean = true
    val listOne = ArrayList<Any>()
    val listTwo = ArrayList<Any>()
    val listThree = ArrayList<Any>()

    interface Listener {
        fun onStateChanged(newState: AnimationState)
        fun onDismissed()

        fun onLogin(username: String, password: String)
        fun onSignUp(username: String, password: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs in onCreate so that every @Inject field is ready before onViewCreated
        // uses it.
        val component = Injector.fragmentComponent(this)
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        with(binding.email) {
            // The email field runs the EMAIL custom filter and rejects any input past 50
            // characters.
            val inputFilters = arrayOf<InputFilter>(
                    CustomInputFilter(InputFilterType.EMAIL),
                    InputFilter.LengthFilter(50)
            )
            setInputFilters(inputFilters)
            setInputTypes(InputTypedEditText.CustomInputType.EMAIL)

            editText.onFocusChangeListener = AccessFocusListener(this@AccessFragment, 1)

            // Done on the email field only moves focus to the password field and never submits.
            setOnActionDoneListener(object : InputTypedEditText.OnActionDoneListener {
                override fun onDone() {
                    binding.password.editText.requestFocus()
                }
            })
        }

        with(binding.password) {
            // The password field allows up to 30 characters and blocks emoji; the minimum-length
            // error shown later puts 6 into its message.
            val inputFilters = arrayOf<InputFilter>(
                    CustomInputFilter(InputFilterType.NO_EMOJI),
                    InputFilter.LengthFilter(30)
            )
            setInputFilters(inputFilters)
            setInputTypes(InputTypedEditText.CustomInputType.PASSWORD)

            editText.onFocusChangeListener = AccessFocusListener(this@AccessFragment, 0)

            setOnActionDoneListener(object : InputTypedEditText.OnActionDoneListener {
                override fun onDone() {
                    // Submits the form for the mode that is currently shown
                    val email = binding.email.inputText
                    val password = binding.password.inputText
                    // presenter.view is this fragment, set at the end of onViewCreated; every
                    // state other than LOGIN, INITIAL included, submits as a sign-up.
                    if (presenter.view.currentAnimationState() == AnimationState.LOGIN) {
                        presenter.login(email, password)
                    } else {
                        presenter.signUp(email, password)
                    }
                }
            })
        }

        // The text buttons and the large buttons lead to the same transitions. In a form state the
        // other mode's buttons are INVISIBLE and take no taps, so switching mode goes through
        // cancel.
        binding.logInTextButton.onClick { transitionToLogin() }
        binding.signUpTextButton.onClick { transitionToSignUp() }
        binding.loginButton.onClick { transitionToLogin() }
        binding.signUpButton.onClick { transitionToSignUp() }

        // Cancel does nothing while the idle layout is already showing.
        binding.cancelButton.onClick {
            if (animationState != AnimationState.INITIAL) {
                resetToInitial()
            }
        }

        binding.forgotPasswordButton.onClick { presenter.navigator.openForgotPassword() }
        binding.devSettingsButton.onClick { presenter.navigator.openDevSettings() }

        // The Facebook help button gets its click handler only when Facebook login is enabled, and
        // transitionToLogin shows it only under the same check.
        if (!userDetails.isFacebookLoginDisabled()) {
            binding.missingFacebookLoginButton.onClick {
                dialogFactory.createMessageDialogFromResource(R.string.facebook_forgot_password_message).show()
            }
        }

        val context = requireActivity().applicationContext

        // Taps on the first two links open the terms and the privacy policy; the last two
        // callbacks are empty lambdas, so those parts do nothing.
        val span = AgreementOfUseSpanGenerator.createSpan(context,
            { presenter.navigator.openTermsOfUse() },
            { presenter.navigator.openPrivacyPolicy() },
            {},
            {},
            AgreementOfUseSpanGenerator.Style.BOLD)
        binding.agreementOfUse.text = span
        binding.agreementOfUse.highlightColor = Color.parseColor("#11000000")
        // Without LinkMovementMethod the clickable spans would not receive taps.
        binding.agreementOfUse.movementMethod = LinkMovementMethod.getInstance()

        binding.constraintLayout.applySystemBarInsets()
        binding.overlayView.gone()

        // Presenter calls reach the fragment only after this assignment, which comes after all
        // listeners are wired.
        presenter.view = this

        // Runs on every view creation, so the dev settings button stays gone even though it has a
        // click handler.
        hideDevSettingsButton()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroy() {
        // dispose releases the AppAuth service's resources; the check covers screens where no SSO
        // flow ever started.
        if (::ssoAuthService.isInitialized) {
            ssoAuthService.dispose()
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results for the request code used in startSsoAuthorization are handled.
        if (REQUEST_CODE_SSO == requestCode) {
            // A result for this code must carry an Intent; a null data throws here.
            val response = AuthorizationResponse.fromIntent(data!!)
            // On a cancel or error the response is null and the exception holds the cause; both
            // are written to the OAuth prefs state before any token request.
            val exception = AuthorizationException.fromIntent(data)
            // ssoAuthService is created here when the result reaches an instance that did not
            // run startSsoAuthorization, such as one recreated after the process was killed.
            if (!::ssoAuthService.isInitialized) {
                // Creates the service when the result reaches an instance that never ran
                // startSsoAuthorization, such as a recreated fragment.
                ssoAuthService = AuthorizationService(requireContext())
            }
            val service = ssoAuthService
            VgOauthStatePrefsInteractor.create(presenter.context).updateAfterAuthorization(response, exception)
            if (response != null) {
                // The authorization code is exchanged for tokens only when there is a response,
                // and the token result goes to a ListenerDispatcher built from the presenter.
                service.performTokenRequest(response.createTokenExchangeRequest(), ListenerDispatcher(presenter, 18))
            }
        }
    }

    /**
     * Undoes a form transition: re-enables the carousel and its auto-scroll, clears both field
     * errors, hides the keyboard, animates back to the snapshot over 200 ms, fades the blur out
     * and reports INITIAL to the listener.
     */
    fun resetToInitial() {
        if (::carouselFragment.isInitialized) {
            carouselFragment.isInteractionEnabled = true
            carouselFragment.binding.viewPager.setPagingEnabled(true)
            carouselFragment.resumeAutoScroll()
        }
        clearEmailError()
        clearPasswordError()
        softKeyboardController.hideKeyboard(binding.email.windowToken)

        val transition: TransitionSet = AutoTransition()
        transition.setOrdering(TransitionSet.ORDERING_TOGETHER)
        transition.setDuration(200L)
        // beginDelayedTransition must run before applyTo so that the constraint change animates
        // instead of jumping.
        TransitionManager.beginDelayedTransition(binding.constraintLayout, transition)
        // Applying the snapshot brings back the constraints and visibilities captured in
        // showCarousel, undoing every change either transition made.
        constraintSet.applyTo(binding.constraintLayout)
        binding.blur.fadeOut(200L)
        animationState = AnimationState.INITIAL
        listener.onStateChanged(animationState)
    }

    /**
     * Opens the sign-up form from the idle layout; when the form is already open, it submits the
     * current fields.
     */
    private fun transitionToSignUp() {
        if (animationState == AnimationState.SIGN_UP) {
            presenter.signUp(binding.email.inputText, binding.password.inputText)
        } else {
            disableCarouselPaging()

            // Cloning the current layout means only the constraints changed below differ from what
            // is on screen.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.constraintLayout)
            // Both bottom constraints are cleared and the sign-up button's top is pinned to the
            // fields' bottom, so the button sits directly under the inputs.
            constraintSet.clear(R.id.input_fields, BOTTOM)
            constraintSet.clear(R.id.sign_up_button, BOTTOM)
            constraintSet.connect(R.id.sign_up_button, TOP, R.id.input_fields, BOTTOM, 0)
            // INVISIBLE keeps each view's space in the layout while hiding it and stopping its
            // taps.
            constraintSet.setVisibility(R.id.sign_up_text_button, View.INVISIBLE)
            constraintSet.setVisibility(R.id.log_in_text_button, View.INVISIBLE)
            constraintSet.setVisibility(R.id.text_button_divider, View.INVISIBLE)
            constraintSet.setVisibility(R.id.sign_up_button, View.VISIBLE)
            constraintSet.setVisibility(R.id.login_button, View.INVISIBLE)
            constraintSet.setVisibility(R.id.cancel_button, View.VISIBLE)
            constraintSet.setVisibility(R.id.input_fields, View.VISIBLE)
            constraintSet.setVisibility(R.id.agreement_of_use, View.VISIBLE)
            val transition: TransitionSet = AutoTransition()
            transition.setOrdering(TransitionSet.ORDERING_TOGETHER)
            transition.setDuration(200L)
            TransitionManager.beginDelayedTransition(binding.constraintLayout, transition)
            constraintSet.applyTo(binding.constraintLayout)

            // The state changes after the layout is applied and before the listener hears about
            // it, so the listener sees the new state.
            animationState = AnimationState.SIGN_UP
            listener.onStateChanged(AnimationState.SIGN_UP)

            // The blur is made visible before it fades in over the same 200 ms as the layout
            // change.
            binding.blur.visible()
            binding.blur.fadeIn(200L)

            // The keyboard opens only while the fragment is attached to a context.
            context?.apply {
                softKeyboardController.showKeyboard(binding.email.editText)
            }
        }
    }

    /**
     * Mirrors transitionToSignUp but shows the login button and the forgot-password button, plus
     * the Facebook help button when Facebook login is enabled, and leaves the agreement text
     * hidden.
     */
    private fun transitionToLogin() {
        if (animationState == AnimationState.LOGIN) {
            presenter.login(binding.email.inputText, binding.password.inputText)
        } else {
            disableCarouselPaging()

            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.constraintLayout)
            constraintSet.clear(R.id.input_fields, BOTTOM)
            constraintSet.clear(R.id.login_button, BOTTOM)
            constraintSet.connect(R.id.login_button, TOP, R.id.input_fields, BOTTOM, 0)
            constraintSet.setVisibility(R.id.sign_up_text_button, View.INVISIBLE)
            constraintSet.setVisibility(R.id.log_in_text_button, View.INVISIBLE)
            constraintSet.setVisibility(R.id.text_button_divider, View.INVISIBLE)
            constraintSet.setVisibility(R.id.sign_up_button, View.INVISIBLE)
            constraintSet.setVisibility(R.id.login_button, View.VISIBLE)
            constraintSet.setVisibility(R.id.cancel_button, View.VISIBLE)
            constraintSet.setVisibility(R.id.input_fields, View.VISIBLE)
            constraintSet.setVisibility(R.id.forgot_password_button, View.VISIBLE)
            if (!userDetails.isFacebookLoginDisabled()) {
                constraintSet.setVisibility(R.id.missing_facebook_login_button, View.VISIBLE)
            }
            val transition: TransitionSet = AutoTransition()
            transition.setOrdering(TransitionSet.ORDERING_TOGETHER)
            transition.setDuration(200L)
            TransitionManager.beginDelayedTransition(binding.constraintLayout, transition)
            constraintSet.applyTo(binding.constraintLayout)

            animationState = AnimationState.LOGIN
            listener.onStateChanged(AnimationState.LOGIN)

            binding.blur.visible()
            binding.blur.fadeIn(200L)

            context?.apply {
                softKeyboardController.showKeyboard(binding.email.editText)
            }
        }
    }

    /**
     * Each call builds a new carousel and replaces the one in the holder; commitAllowingStateLoss
     * lets the call succeed even after the state has been saved.
     */
    fun showCarousel() {
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            carouselFragment = FitnessCarouselFragment()
            fragmentManager.beginTransaction()
                .replace(R.id.carousel_fragment_holder, carouselFragment)
                .commitAllowingStateLoss()

            // The carousel's fields are set after the commit is queued; the transaction runs
            // later, so they are already set when it does.
            carouselFragment.listOne = listOne
            carouselFragment.listTwo = listTwo
            carouselFragment.listThree = listThree
            carouselFragment.pagingEnabled = pagingEnabled
        }

        // Remember the initial layout so it can be restored on cancel
        constraintSet.clone(binding.constraintLayout)
    }

    fun hideDevSettingsButton() {
        binding.devSettingsButton.gone()
    }

    /**
     * Blocks touch, swiping and auto-scroll while a form is shown; resetToInitial turns them back
     * on and resumes auto-scroll.
     */
    fun disableCarouselPaging() {
        if (::carouselFragment.isInitialized) {
            carouselFragment.isInteractionEnabled = false
            carouselFragment.binding.viewPager.setPagingEnabled(false)
            carouselFragment.autoScrollTimer.cancel()
        }
    }

    override fun showPasswordMinimumLengthError() {
        with(binding.password) {
            // The required minimum is fixed at 6 in the message, whatever rule the presenter
            // applied.
            errorText = this@AccessFragment.resources.getString(R.string.validate_minimum_required, 6)
            showError()
        }
    }

    override fun showEmailMinimumLengthError() {
        with(binding.email) {
            errorText = this@AccessFragment.resources.getString(R.string.validate_minimum_required, 6)
            showError()
        }
    }

    override fun notifyDismissed() {
        listener.onDismissed()
    }

    override fun showNetworkErrorDialog() {
        val errorTitle = getString(R.string.signuplogin_error_network)
        val errorMessage = getString(R.string.signuplogin_error_network_message)
        dialogFactory.createTitledMessageDialog(errorTitle, errorMessage).show()
    }

    override fun clearEmailError() {
        binding.email.clearError()
    }

    override fun clearPasswordError() {
        binding.password.clearError()
    }

    override fun showMessageDialog(message: String) {
        dialogFactory.createMessageDialog(message).show()
    }

    /**
     * Credentials are only forwarded; the fragment does no login or sign-up work itself.
     */
    override fun proceedWithLogin(email: String, password: String) {
        listener.onLogin(email, password)
    }

    override fun proceedWithSignUp(email: String, password: String) {
        listener.onSignUp(email, password)
    }

    /**
     * The presenter reads the mode here to decide how a submission is handled.
     */
    override fun currentAnimationState() = animationState

    override fun focusPasswordInput() {
        binding.password.editText.requestFocus()
    }

    override fun focusEmailInput() {
        binding.email.editText.requestFocus()
    }

    /**
     * Any earlier service is disposed before a new one is built, and the browser result comes back
     * through onActivityResult under REQUEST_CODE_SSO.
     */
    override fun startSsoAuthorization(request: AuthorizationRequest) {
        if (::ssoAuthService.isInitialized) {
            ssoAuthService.dispose()
        }
        ssoAuthService = AuthorizationService(requireContext())

        val authIntent = ssoAuthService.getAuthorizationRequestIntent(request)
        startActivityForResult(authIntent, REQUEST_CODE_SSO)
    }

    companion object {
        /**
         * Short aliases for the ConstraintSet sides used in the transition code.
         */
        private const val BOTTOM = ConstraintSet.BOTTOM
        private const val TOP = ConstraintSet.TOP
        private const val REQUEST_CODE_SSO = 35
    }
}
