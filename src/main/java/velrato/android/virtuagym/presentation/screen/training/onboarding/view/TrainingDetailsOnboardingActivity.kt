/*
 * Runs the training-details onboarding screen as the view half of
 * TrainingDetailsOnboardingPresenter. onCreate wires the two buttons to the presenter's click
 * handlers and then attaches itself. The presenter drives the screen back through
 * showActivityItem, showIntroState and forwardToNextScreen. One shared flag, gestureStarted,
 * decides both whether the scroll view swallows touches and whether the hand demonstration keeps
 * looping. That demonstration chains three hand swipes and a long-press pulse through nested
 * animateHandSwipe callbacks, so each step starts only when the previous one ends.
 */
package velrato.android.virtuagym.presentation.screen.training.onboarding.view

import android.content.Intent
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.disableUntilTextInputIsValid
import velrato.android.common.extensions.dpToPx
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.fadeOut
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.invisible
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageLoaderBuilder
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.ui.activity.presentation.screen.training.onboarding.presenter.TrainingDetailsOnboardingPresenter
import velrato.android.ui.activity.presentation.screen.training.onboarding.view.ActivityListDisplayDensitySelectorView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityTrainingDetailsOnboardingBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE

class TrainingDetailsOnboardingActivity : BaseActivity(), TrainingDetailsOnboardingPresenter.View {

    /**
     * Inflated on first access without locking; setContentView in onCreate is the first access, so
     * every later use gets the same views.
     */
    val binding by lazy(NONE) { ActivityTrainingDetailsOnboardingBinding.inflate(layoutInflater) }

    @Inject lateinit var presenter: TrainingDetailsOnboardingPresenter
    @Inject lateinit var imageLoader: ImageLoader

    /**
     * Read once from the launching intent under extra_forward_intent; when the caller supplied
     * none it is null and forwardToNextScreen does nothing.
     */
    private val forwardIntent: Intent? by lazy {
        intent.getParcelableExtra("extra_forward_intent")
    }

    /**
     * While true, the scroll view's touch listener returns true and so consumes touches, which
     * stops the page from scrolling; it also lets startGestureAnimation loop, and the loop stops
     * at the end of a cycle if the flag is false.
     */
    private var gestureStarted = false

    /**
     * Delegates straight to the selector view, so the value is whatever the slider shows at the
     * moment it is read.
     */
    override val displayDensity: DisplayDensity
        get() = binding.displayDensitySelector.displayDensity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Injection must come before presenter.attachView below, because presenter and imageLoader
        // are lateinit and throw if read first.
        Injector.obtain(this).injectTrainingDetailsOnboardingActivity(this)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        binding.scrollView.setOnTouchListener { _, _ -> gestureStarted }

        binding.displayDensitySelector.setListener(object : ActivityListDisplayDensitySelectorView.Listener {
            // The scroll view holds still while the slider is dragged.
            override fun onDragStarted() {
                gestureStarted = true
            }

            override fun onDragFinished() {
                gestureStarted = false
            }

            // The selector keeps the choice; the presenter reads it from displayDensity.
            override fun onDisplayDensityChanged(density: DisplayDensity) {}
        })

        binding.nextButton.disableUntilTextInputIsValid()
        binding.nextButton.setOnClickListener {
            presenter.onNextClicked()
        }

        binding.getStartedButton.disableUntilTextInputIsValid()
        binding.getStartedButton.setOnClickListener {
            presenter.onGetStartedClicked()
        }

        // Attached last, after all listeners are in place, so any callback the presenter makes at
        // once finds the views wired.
        presenter.attachView(this)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, so the slide-out-to-right animation replaces the default close
        // transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume and not only on creation, so coming back to the screen records
        // another view.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.TRAINING_DETAILS_ONBOARDING)
    }

    /**
     * Starts the forwarded screen with a push-from-right transition; this activity is not finished
     * here.
     */
    override fun forwardToNextScreen() {
        forwardIntent?.let { intent ->
            startActivity(intent)
            val transition = ActivityTransition.PUSH_IN_FROM_RIGHT
            overridePendingTransition(transition.enterAnim, transition.exitAnim)
        }
    }

    /**
     * Swaps Next for Get started, hides the density selector and slides the gesture views to their
     * resting position over 200 ms.
     */
    override fun showIntroState() {
        binding.nextButton.gone()
        binding.getStartedButton.visible()

        binding.displayDensitySelector.gone()

        binding.gestureAnimationActivityList.visible()
        binding.gestureAnimationHand.visible()
        binding.gestureAnimationInformation.visible()

        binding.gestureAnimationActivityList.animate()
            .translationX(0f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(ANIMATION_DURATION)
            .start()
        binding.gestureAnimationInformation.animate()
            .translationX(0f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(ANIMATION_DURATION)
            .start()
        // Only the hand animation carries actions. At its start gestureStarted becomes true, which
        // locks scrolling and keeps the loop alive. At its end the repeating demonstration begins.
        binding.gestureAnimationHand.animate()
            .translationX(0f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(ANIMATION_DURATION)
            .withStartAction { gestureStarted = true }
            .withEndAction { startGestureAnimation() }
            .start()
    }

    override fun showActivityItem(item: ActivityDiaryDayItem) {
        binding.activityTitle.text = item.title
        binding.activitySubtitle.text = item.getSubtitle()

        // The thumbnail is requested at the 180x180 quality path, and the item's placeholder is
        // shown if loading fails.
        val builder = ImageLoaderBuilder(imageLoader.loadUnsized(item.thumbnailUrl, ImageQualityPath.ACTIVITY_THUMB_180_180))
        builder.resizeToThumb()
        builder.error(item.placeholder)
        builder.into(binding.activityThumbnail)
    }

    fun startGestureAnimation() {
        // Half of 32.dpToPx plus half of 8.dpToPx; if those give 64 and 16 pixels, the hand
        // travels 40 pixels and the activity item 160.
        val endTranslationX = 32.dpToPx(this) / 2f + 8.dpToPx(this) / 2f
        // Three swipes run in order (right, left, then back to centre), each nested in the
        // previous onEnd; each onStart swaps the caption and icons to match its gesture.
        animateHandSwipe(
            translationX = endTranslationX,
            onStart = {
                binding.gestureAnimationInformation.setText(R.string.training_detail_onboarding_swipe_actions_to_right)

                binding.gestureLongPressIcon.invisible()
                binding.gestureSwipeRightIcon.fadeIn(ANIMATION_DURATION)

                binding.doneIcon.fadeIn(ANIMATION_DURATION)
            },
            onEnd = {
                animateHandSwipe(
                    translationX = -endTranslationX,
                    onStart = {
                        binding.gestureAnimationInformation.setText(R.string.training_detail_onboarding_swipe_actions_to_left)

                        binding.gestureSwipeRightIcon.invisible()
                        binding.gestureSwipeLeftIcon.fadeIn(ANIMATION_DURATION)

                        binding.doneIcon.invisible()
                        binding.selectModeIcon.fadeIn(ANIMATION_DURATION)
                    },
                    onEnd = {
                        animateHandSwipe(
                            translationX = 0f,
                            onStart = {
                                binding.gestureAnimationInformation.setText(R.string.training_detail_onboarding_swipe_actions_hold)

                                binding.gestureSwipeLeftIcon.invisible()
                                binding.selectModeIcon.fadeOut(ANIMATION_DURATION)
                                binding.gestureLongPressIcon.fadeIn(ANIMATION_DURATION)
                            },
                            onEnd = {
                                binding.gestureLongPressCircle.setScaleX(0f)
                                binding.gestureLongPressCircle.setScaleY(0f)
                                binding.gestureLongPressCircle.alpha = 0f
                                binding.gestureLongPressCircle.animate()
                                    .scaleY(1.5f)
                                    .scaleX(1.5f)
                                    .alpha(0.2f)
                                    .setStartDelay(ANIMATION_DURATION)
                                    .setDuration(ANIMATION_DURATION * 2)
                                    .setInterpolator(AccelerateDecelerateInterpolator())
                                    .withEndAction {
                                        // Loops the gesture demonstration from the start
                                        if (!gestureStarted) { return@withEndAction }
                                        // With these timings one cycle lasts about 4.8 s: three
                                        // swipes of 1200 ms delay plus 200 ms each, then 600 ms
                                        // for the ring.
                                        startGestureAnimation()
                                    }
                                    .start()
                            }
                        )
                    },
                )
            }
        )
    }

    // Moves the activity item four times as far as the hand, both after the same delay
    private fun animateHandSwipe(
        translationX: Float,
        onStart: () -> Unit,
        onEnd: () -> Unit,
    ) {
        // Both animators share the same delay and duration, so item and hand move in step. onStart
        // and onEnd are attached to the hand's animator only, so they fire after the 1.2 s delay.
        binding.activityItem.animate()
            .translationX(translationX * 4f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setStartDelay(DELAY)
            .setDuration(ANIMATION_DURATION)
            .start()

        binding.gestureAnimationHand.animate()
            .translationX(translationX)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setStartDelay(DELAY)
            .setDuration(ANIMATION_DURATION)
            .withStartAction { onStart() }
            .withEndAction { onEnd() }
            .start()
    }

    companion object {
        /**
         * Base unit in milliseconds for every fade, slide and pulse; DELAY is six of them, 1200
         * ms, the pause before each swipe.
         */
        private const val ANIMATION_DURATION = 200L
        private const val DELAY = ANIMATION_DURATION * 6
    }
}
