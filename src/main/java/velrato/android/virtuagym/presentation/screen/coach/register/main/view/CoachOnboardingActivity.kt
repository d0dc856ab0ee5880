/*
 * Runs the coach sign-up flow on two pagers: a registration card pager holding the basic-info and
 * survey fragments, and a welcome pager of text pages paired with phone images and indicator dots.
 * The activity exposes views and state to CoachOnboardingPresenter and RegisterNewCoachPresenter,
 * which decide when to change step, show errors, log in or close. Scroll callbacks write
 * presenter.currentPosition, and DepthPageTransformer reads it to pick which phone and indicators
 * to update. Injection and view setup in onCreate must finish before the presenters are attached.
 * Subscriptions are cleared in onPause and rebuilt in onResume.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.main.view

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.extensions.applyIoSchedulers
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.show
import velrato.android.common.extensions.subscribeOnNext
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.tab.TabPagerAdapter
import velrato.android.common.presentation.widget.viewpager.DisableableViewPager
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.register.basicinfo.view.RegisterCoachBasicInfoFragment
import velrato.android.virtuagym.presentation.screen.coach.register.main.presenter.CoachOnboardingPresenter
import velrato.android.virtuagym.presentation.screen.coach.register.main.presenter.RegisterNewCoachPresenter
import velrato.android.virtuagym.presentation.screen.coach.register.survey.view.RegisterCoachSurveyFragment
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityCoachOnboardingBinding
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Observable
import rx.subscriptions.CompositeSubscription

class CoachOnboardingActivity : BaseActivity(), CoachOnboardingPresenter.View, RegisterNewCoachPresenter.View {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; the unsynchronized
     * lazy mode assumes access only from the main thread.
     */
    val binding: ActivityCoachOnboardingBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCoachOnboardingBinding.inflate(layoutInflater)
    }

    /**
     * Points at the same view as binding.registerCoachViewPager; both references are used
     * interchangeably below.
     */
    lateinit var registerCoachPager: DisableableViewPager
    var loadingDialog: LoadingDialog? = null

    private lateinit var coachRegisterBasicInfo: RegisterCoachBasicInfoFragment
    private lateinit var coachRegisterBusinessInfo: RegisterCoachSurveyFragment

    @Inject
    lateinit var presenter: CoachOnboardingPresenter

    @Inject
    lateinit var registerCoachPresenter: RegisterNewCoachPresenter

    @Inject
    lateinit var dimensionConverter: DimensionConverter

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var dialogFactory: DialogFactory

    private lateinit var pagerAdapter: ScreenSlidePagerAdapter
    private val phoneViews: ArrayList<View> = ArrayList()
    private val indicatorViews: ArrayList<View> = ArrayList()
    /**
     * Passing this empty list to setupWelcomePhones adds no views and only re-runs indicator
     * positioning.
     */
    private val noDrawables = listOf<Drawable>()
    private var welcomeTitles: List<String> = ArrayList()
    private var welcomeSubtitles: List<String> = ArrayList()
    /**
     * Changed only by showPreviousStep, showSurveyScreen and setExplainerStep, each of which then
     * calls presenter.onStepChanged; the presenter reads it back through getOnboardingStep.
     */
    private var currentStep: OnboardingSteps = OnboardingSteps.CLUB_INFO

    private val subscriptions = CompositeSubscription()

    enum class OnboardingSteps {

        /** Step 1 */
        CLUB_INFO,
        /** Step 2 */
        SURVEY,
        /** Step 3 */
        EXPLAINER_1,
        /** Step 4 */
        EXPLAINER_2,
        /** Step 5 */
        EXPLAINER_3,
        /** Step 6 */
        EXPLAINER_4
    }

    /**
     * The step is derived after the pager has moved, so page 0 gives CLUB_INFO and any other page
     * gives SURVEY.
     */
    override fun showPreviousStep() {
        moveBackwardInPager()
        currentStep = if (binding.registerCoachViewPager.currentItem == 0) {
            OnboardingSteps.CLUB_INFO
        } else {
            OnboardingSteps.SURVEY
        }
        presenter.onStepChanged()
    }

    /**
     * Each call builds a new dialog and keeps only the latest in loadingDialog, so hideLoading
     * dismisses just that one; it cannot be cancelled by the user while registration runs.
     */
    override fun showLoading() {
        loadingDialog = LoadingDialog(this, resources.getString(R.string.signuplogin_registering))
        loadingDialog?.progressColor = accentColor.getColor()
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showSurveyScreen() {
        moveForwardInPager()
        currentStep = if (binding.registerCoachViewPager.currentItem == 0) {
            OnboardingSteps.CLUB_INFO
        } else {
            OnboardingSteps.SURVEY
        }
        presenter.onStepChanged()
    }

    /**
     * With a null message, the two resource strings are joined by a single space.
     */
    override fun showErrorMessage(message: String?) {
        // Show an error message, falling back to a generic timeout message
        val messageAux = message ?: String.format(Locale.ENGLISH, "%s %s", resources.getString(R.string.error_server_timeout), resources.getString(R.string.try_again_later))
        dialogFactory.createErrorDialog(resources.getString(R.string.signuplogin_signup_error),
                messageAux).show()
    }

    /**
     * Confirming dismisses the prompt and asks the registration presenter to log in with the same
     * credentials; cancelling only cancels the dialog.
     */
    override fun showEmailInUseError() {
        // Show the user an error dialog and log the coach in when confirmed
        val message = resources.getString(R.string.coach_app_already_virtuagym_member_message)
        val errorDialog = dialogFactory.createPromptDialog(message)
        errorDialog.listener = object : OkCancelDialog.Listener {

            override fun onOkClicked(dialog: Dialog?) {
                dialog?.dismiss()

                // Log in this coach
                registerCoachPresenter.loginUser()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.cancel()
            }
        }
        errorDialog.show()
    }

    override fun getBasicInfoFragment(): RegisterCoachBasicInfoFragment = coachRegisterBasicInfo

    override fun getSurveyFragment(): RegisterCoachSurveyFragment = coachRegisterBusinessInfo

    /**
     * A missing extra yields an empty string rather than null; getPassword follows the same rule.
     */
    override fun getEmailAddress(): String = intent.getStringExtra(EXTRA_COACH_EMAIL) ?: ""

    override fun getPassword(): String = intent.getStringExtra(EXTRA_COACH_PASSWORD) ?: ""

    /**
     * super is not called, so the default finish on back only happens if the presenter closes the
     * screen itself.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Must run before anything touches the @Inject fields, including the presenter attachment
        // at the end of this method.
        Injector.get(this).inject(this)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.LIGHT_TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        binding.cancelBackButton.setOnClickListener(ConnectionButtonClickListener(this, 1))

        val coachAppLogoLayout = binding.cancelBackButton.layoutParams as ConstraintLayout.LayoutParams
        // The system UI option set above uses a transparent status bar, so the margin is pushed
        // down by its height to keep the button below it.
        coachAppLogoLayout.topMargin += statusBarHeight
        binding.cancelBackButton.layoutParams = coachAppLogoLayout

        // Setup view pager
        registerCoachPager = binding.registerCoachViewPager
        coachRegisterBasicInfo = RegisterCoachBasicInfoFragment()
        coachRegisterBusinessInfo = RegisterCoachSurveyFragment()
        val adapter = TabPagerAdapter(supportFragmentManager)

        adapter.addFragment(coachRegisterBasicInfo, "BasicInfo")
        adapter.addFragment(coachRegisterBusinessInfo, "BusinessInfo")
        // Swiping is disabled below, so pages change only through moveForwardInPager and
        // moveBackwardInPager.
        registerCoachPager.offscreenPageLimit = 2
        registerCoachPager.adapter = adapter
        registerCoachPager.isPagingEnabled = false
        binding.registerCoachViewPager.pageMargin = resources.getDimension(R.dimen.keyline1).toInt()

        welcomeTitles = resources.getStringArray(R.array.coach_welcome_titles).asList()
        welcomeSubtitles = resources.getStringArray(R.array.coach_welcome_subtitles).asList()
        // Four entries, the first two using the same image; this list size fixes the number of
        // phones, indicators and welcome pages, so both welcome string arrays need at least that
        // many entries or getItem fails.
        val phoneDrawables: List<Drawable?> = listOf(ContextCompat.getDrawable(this, R.drawable.coach_welcome_phone1), ContextCompat.getDrawable(this, R.drawable.coach_welcome_phone1), ContextCompat.getDrawable(this, R.drawable.coach_welcome_phone2), ContextCompat.getDrawable(this, R.drawable.coach_welcome_phone3))
        setupWelcomePhones(phoneDrawables)
        pagerAdapter = ScreenSlidePagerAdapter(supportFragmentManager)
        binding.pager.adapter = pagerAdapter
        binding.pager.setPageTransformer(true, DepthPageTransformer())
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            // Stores the leftmost visible page for the transformer; away from page 0 every phone
            // is set transparent and the transformer then restores the ones it needs.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                presenter.currentPosition = position
                if (position != 0) {
                    for (i in 0 until getPhoneCount()) {
                        hidePhone(i)
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                presenter.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Unused
            }
        })

        showNextButtonText()

        // For example, a 16 px keyline plus a 24 px status bar raises the phone holder's top
        // margin by 40 px.
        val im = resources.getDimension(R.dimen.keyline1) + statusBarHeight
        val phoneHolderPositionLayout = binding.phoneHolder.layoutParams as ConstraintLayout.LayoutParams
        phoneHolderPositionLayout.topMargin += im.toInt()
        binding.phoneHolder.layoutParams = phoneHolderPositionLayout

        setupWelcomePhones(noDrawables)

        binding.onboardingNextButton.setOnClickListener(ConnectionButtonClickListener(this, 0))

        binding.indicatorHolder.hide()

        // Assigned last so presenter callbacks only arrive after both pagers, phones and
        // indicators exist.
        presenter.view = this
        registerCoachPresenter.attachAndPreload(this)
    }

    /**
     * Clearing every subscription here also drops a pending delayed animation from
     * showCoachRegistrationView or animateInstructionsIn if the screen pauses before its timer
     * fires.
     */
    override fun onPause() {
        super.onPause()

        // Coach onboarding subscriptions
        presenter.subscriptions.clear()

        // Coach registration subscriptions
        registerCoachPresenter.subscriptions.clear()
        registerCoachPresenter.view.hideLoading()

        // This activity's subscriptions
        subscriptions.clear()
    }

    /**
     * Rebuilds what onPause cleared: the onboarding presenter's subscriptions and the registration
     * presenter's action bus.
     */
    override fun onResume() {

        super.onResume()

        // Coach onboarding subscriptions
        presenter.onResume()

        // Coach registration subscriptions
        registerCoachPresenter.subscribeActionBus()
    }

    /**
     * childCount counts the pager's attached page views, two here; from page 0 the check 0 + 1 < 2
     * passes and moves to page 1, while from page 1 nothing moves. The icon is refreshed either
     * way.
     */
    private fun moveForwardInPager() {
        // Only move forward if there is still somewhere to move forward to
        if (registerCoachPager.currentItem + 1 < registerCoachPager.childCount) {
            registerCoachPager.setCurrentItem(registerCoachPager.currentItem + 1)
        }
        updateNavigationIcon()
    }

    /**
     * No lower-bound check here; ViewPager clamps a negative index to 0.
     */
    private fun moveBackwardInPager() {
        registerCoachPager.setCurrentItem(registerCoachPager.currentItem - 1)
        updateNavigationIcon()
    }

    override fun hidePhone(position: Int) {
        phoneViews[position].alpha = 0f
    }

    override fun setWelcomePage(position: Int) {
        binding.pager.setCurrentItem(position)
    }

    override fun showNextButtonText() {
        binding.onboardingNextButton.text = getString(R.string.next)
    }

    override fun showGetStartedButtonText() {
        binding.onboardingNextButton.text = getString(R.string.get_started)
    }

    /**
     * Positions 0 to 2 map to the first three explainers; any other value, including negative
     * ones, maps to EXPLAINER_4.
     */
    override fun setExplainerStep(position: Int) {
        currentStep = when (position) {
            0 -> OnboardingSteps.EXPLAINER_1
            1 -> OnboardingSteps.EXPLAINER_2
            2 -> OnboardingSteps.EXPLAINER_3
            else -> OnboardingSteps.EXPLAINER_4
        }
        presenter.onStepChanged()
    }

    /**
     * Returns -1 when no phones have been added.
     */
    override fun getLastPhoneIndex() = phoneViews.size - 1

    override fun getPhoneCount() = phoneViews.size

    override fun getCurrentRegistrationPage(): Int = registerCoachPager.currentItem

    override fun getOnboardingStep(): OnboardingSteps = currentStep

    /**
     * Clearing first drops any running slide-in so this slide-out's listener is the one that
     * fires; when it ends, the card and its header are hidden and the activity finishes with a
     * fade-out and no enter animation.
     */
    override fun closeRegistration() {
        binding.registerCoachViewPager.clearAnimation()
        val slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.coach_slide_register_card_out)
        slideOutAnimation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.cancelBackButton.alpha = 0f
                binding.signupText.alpha = 0f
                binding.registerCoachViewPager.visibility = View.GONE
                finish()
                overridePendingTransition(0, R.anim.activity_fade_out)
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        binding.registerCoachViewPager.setAnimation(slideOutAnimation)
    }

    /**
     * Same slide-out as closeRegistration but the activity stays open, leaving the welcome content
     * behind the hidden card.
     */
    override fun hideRegistrationCard() {
        binding.registerCoachViewPager.clearAnimation()
        val slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.coach_slide_register_card_out)
        slideOutAnimation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.cancelBackButton.alpha = 0f
                binding.signupText.alpha = 0f
                binding.registerCoachViewPager.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        binding.registerCoachViewPager.setAnimation(slideOutAnimation)
    }

    /**
     * The holder is made visible before the animation is set, so the overshoot slide starts from a
     * shown view.
     */
    override fun slidePhonesIn() {
        // Slide the phones in
        binding.phoneHolder.clearAnimation()
        binding.phoneHolder.visibility = View.VISIBLE
        val phoneSlideInAnimation = AnimationUtils.loadAnimation(this, R.anim.coach_phone_slide_in)
        phoneSlideInAnimation.interpolator = OvershootInterpolator(0.9f)
        binding.phoneHolder.setAnimation(phoneSlideInAnimation)
    }

    /**
     * Visibility is left unchanged, so whatever the animation resources do to the holder
     * determines how it ends.
     */
    override fun slidePhonesOut() {
        binding.phoneHolder.clearAnimation()
        val phoneSlideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.coach_phone_slide_out)
        binding.phoneHolder.setAnimation(phoneSlideOutAnimation)
    }

    /**
     * The runnable restores the alpha that the hide paths set to 0 and marks the card as shown on
     * the presenter only once the delay has passed.
     */
    override fun showCoachRegistrationView() {

        // Add a bit of delay and slide the registration card in
        val animationRunnable = {
            binding.cancelBackButton.alpha = 1f
            binding.signupText.alpha = 1f
            binding.registerCoachViewPager.alpha = 1f
            binding.registerCoachViewPager.clearAnimation()
            val slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.coach_slide_register_card_in)
            binding.registerCoachViewPager.setAnimation(slideInAnimation)
            presenter.isRegistrationViewShown = true
        }

        // take(1) limits the timer to one emission; keeping it in subscriptions lets onPause
        // cancel it.
        subscriptions.add(Observable.timer(1000, TimeUnit.MILLISECONDS).take(1).applyIoSchedulers().subscribeOnNext { animationRunnable() })
    }

    /**
     * The logo scales back to full size over 400 ms; the white bottom switches on instantly after
     * 50 ms, and the stars fade in over 250 ms after 450 ms.
     */
    override fun animateInstructionsIn() {
        // Add a bit of delay and slide the bottom content up
        val animationRunnable = {
            binding.bottomContent.show()
            val bottomSlideInAnimation = AnimationUtils.loadAnimation(this, R.anim.coach_slide_bottom_in)
            bottomSlideInAnimation.interpolator = OvershootInterpolator(2.2f)
            binding.bottomContent.setAnimation(bottomSlideInAnimation)
            binding.coachAppLogo.animate().setInterpolator(OvershootInterpolator(2.2f)).scaleY(1.0f).scaleX(1.0f).setDuration(400)

            binding.whiteBottom.animate().setStartDelay(50).alpha(1f).setDuration(0)
            binding.welcomeStars.animate().setStartDelay(450).alpha(1f).setDuration(250)
        }

        subscriptions.add(Observable.timer(150, TimeUnit.MILLISECONDS).take(1).applyIoSchedulers().subscribeOnNext { animationRunnable() })
    }

    /**
     * Places a dot s = 17.5 dp apart per slot around the parent centre. With four dots and
     * positionOffset 1, x = p*s - s - 2s + 0.5s + s, so positions 0 to 3 land at -1.5s, -0.5s,
     * 0.5s and 1.5s.
     */
    fun positionIndicator(indicator: View, position: Int, positionOffset: Float) {
        val animationSize = dimensionConverter.dpToPx(17.5f)
        val x = ((position) * (animationSize) - (positionOffset * animationSize) - (0.5f * indicatorViews.size * animationSize) + (0.5f * animationSize)) + animationSize
        indicator.translationX = x
    }

    /**
     * Each drawable adds one transparent, full-size phone image and one centred indicator, the
     * first filled and the rest empty, all tinted orange. A null drawable gives an empty image
     * view. Views are appended, so repeated calls keep adding to both lists.
     */
    fun setupWelcomePhones(welcomeScreenDrawables: List<Drawable?>) {
        // Add phones
        var isFirst = true
        for (drawable in welcomeScreenDrawables) {
            val phoneImage = ImageView(applicationContext)
            phoneImage.alpha = 0f
            phoneImage.scaleType = ImageView.ScaleType.FIT_START
            phoneImage.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            phoneImage.setImageDrawable(drawable)

            // Add indicators views
            val indicator = ImageView(applicationContext)
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            indicator.layoutParams = params
            indicator.setImageDrawable(ContextCompat.getDrawable(this, if (isFirst)
                R.drawable.filled_indicator
            else
                R.drawable.empty_indicator))
            indicator.setColorFilter(ContextCompat.getColor(applicationContext, R.color.orange))

            isFirst = false
            phoneViews.add(phoneImage)
            indicatorViews.add(indicator)
            binding.phoneHolder.addView(phoneImage)
            binding.indicatorHolder.addView(indicator)
        }

        for (i in indicatorViews.indices) {
            positionIndicator(indicatorViews[i], i, 1f)
        }
    }

    /**
     * A clear icon on the first registration page signals leaving the flow; later pages show a
     * back arrow.
     */
    fun updateNavigationIcon() {
        if (binding.registerCoachViewPager.currentItem == 0) {
            binding.cancelBackButton.setImageDrawable(resources.getDrawable(R.drawable.ic_clear_white_24dp))
        } else {
            binding.cancelBackButton.setImageDrawable(resources.getDrawable(R.drawable.ic_arrow_back_white_24dp))
        }
    }

    /**
     * position is the page's offset from the current one in page widths. The phone index comes
     * from presenter.currentPosition, so it relies on onPageScrolled having run first.
     */
    inner class DepthPageTransformer : ViewPager.PageTransformer {

        override fun transformPage(view: View, position: Float) {
            val pageWidth = view.width
            when {
                position < -1 -> { // [-Infinity,-1)
                    // This page is way off-screen to the left.
                    view.alpha = 0f
                    phoneViews[presenter.currentPosition].alpha = 1f
                }
                position <= 0 -> { // [-1,0]
                    // Keep the page and the current phone fully visible
                    view.alpha = 1f
                    view.translationX = 0f
                    phoneViews[presenter.currentPosition].alpha = 1f
                }
                // For the page entering from the right at position 0.5, its alpha and the next
                // phone's alpha are both 0.5, and translationX of -0.5 times the width cancels the
                // pager's slide so the page fades in place. For currentPosition 0 and four dots,
                // as position falls from 1 to 0, dot 0 moves from -1.5s to -0.5s and dot 1 from
                // -0.5s to -1.5s, swapping slots.
                position <= 1 -> { // (0,1]
                    // Fade the page by its offset
                    view.alpha = 1 - position
                    // Fade in the next phone
                    phoneViews[presenter.currentPosition + 1].alpha = 1 - position

                    // Indicators
                    val indicatorPosition = indicatorViews[0]
                    positionIndicator(indicatorPosition, presenter.currentPosition, position)
                    val indicator = indicatorViews[presenter.currentPosition + 1]
                    val offset = presenter.currentPosition - 1
                    positionIndicator(indicator, offset, -position)
                    view.translationX = -position * pageWidth
                }
                else -> { // (1,+Infinity]
                    // This page is way off-screen to the right.
                    view.alpha = 0f
                    phoneViews[presenter.currentPosition].alpha = 1f
                }
            }
        }
    }

    /**
     * Each page is a new WelcomeTextFragment filled from the title and subtitle arrays at the same
     * index; the page count follows the number of phone views.
     */
    inner class ScreenSlidePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int = phoneViews.size

        override fun getItem(position: Int): Fragment {
            val result = WelcomeTextFragment()
            result.title = welcomeTitles[position]
            result.subtitle = welcomeSubtitles[position]
            return result
        }
    }

    /**
     * Intent extra keys for the credentials read by getEmailAddress and getPassword.
     */
    companion object {

        const val EXTRA_COACH_EMAIL: String = "coach_email"
        const val EXTRA_COACH_PASSWORD: String = "coach_password"
    }
}
