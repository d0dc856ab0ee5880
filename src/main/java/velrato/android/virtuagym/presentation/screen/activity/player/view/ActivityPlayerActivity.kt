/*
 * Runs a workout player screen that pairs a ViewPager2 of per-exercise page fragments with a
 * controls layout holding a progress bar, a timeline, a countdown and two heart-rate boxes.
 * ActivityPlayerPresenter and its controlsPresenter drive the screen through the View interface,
 * calling methods such as onItemChanged, showCountdown, onRemainingValueChanged and
 * showDoneAnimation as the playlist moves between strength, cardio and rest items. User input goes
 * back to them through listeners on the pager, timeline, done button, countdown and menu. The
 * isCompleted and showMenuActions flags are shared across methods and decide back navigation and
 * the instructions menu item. onCreate must finish its view setup before presenter.start(),
 * because the presenters' callbacks touch the bindings and the current page fragment.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.unit.Speed
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.extensions.applyStatusBarPadding
import velrato.android.common.extensions.clamp
import velrato.android.common.extensions.dpToPx
import velrato.android.common.extensions.getPlural
import velrato.android.common.extensions.getStatusBarHeight
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.lowerCased
import velrato.android.common.extensions.makeInvisible
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.show
import velrato.android.common.extensions.tint
import velrato.android.common.extensions.yOnScreen
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.color.ColorConverter
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.navigation.flowconfig.ActivityPlayerFlowConfig
import velrato.android.common.presentation.navigation.flowconfig.ActivityPlayerItem
import velrato.android.features.heartrate.presentation.widget.HeartRateZoneInfoBottomSheetFragment
import velrato.android.features.heartrate.presentation.widget.heartratebox.HeartRateBoxView
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlayerBus
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlaylistItem
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityRestPlaylistItem
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.CardioActivityPlaylistItem
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.StrengthActivityPlaylistItem
import velrato.android.ui.activity.presentation.screen.activity.player.view.ActivityPlayerTimelineView
import velrato.android.ui.activity.presentation.widget.activity.player.ActivityPlayerCountdown
import velrato.android.ui.activity.presentation.widget.bottomsheet.ThreePhaseBottomSheetBehavior
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.extensions.getCurrentFragment
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.activity.player.model.LabeledValue
import velrato.android.virtuagym.presentation.screen.activity.player.presenter.ActivityPlayerPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityActivityPlayerBinding
import velrato.virtuagym.client.android.databinding.WidgetActivityDetailPlayerControlsBinding
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Implements ActivityPlayerPresenter.View, so most overrides below are commands from the
 * presenters. Each one applies a progress style, moves the progress bar, or shows stats, titles
 * and completion visuals.
 */
class ActivityPlayerActivity :
    BaseActivity(),
    ActivityPlayerPresenter.View {

    /**
     * The EXTRA_ keys are shared by the launching intent, the result intent, the page fragments'
     * argument bundles and onActivityResult. A key changed here has to match every place that
     * writes or reads the same extra.
     */
    companion object {
        private const val EXTRA_ACTIVITY_PLAYER_FLOW_CONFIG = "extra_activity_player_flow_config"
        private const val EXTRA_ACTIVITY_FLOW_CONFIG = "extra_activity_flow_config"
        private const val EXTRA_ACTIVITY_DETAIL_AUTO_PLAY = "extra_activity_detail_auto_play"
        private const val EXTRA_ACTIVITY_LOCAL_ID = "extra_activity_local_id"
        private const val EXTRA_ACTIVITY_DEFINITION_REMOTE_ID = "extra_activity_definition_remote_id"
        private const val EXTRA_EDITABLE_DATA = "extra_editable_data"

        /**
         * These animation timings feed applyProgressStyle and the title, done and celebration
         * animations. All values are in milliseconds.
         */
        private const val ANIM_DURATION_TRANSITION = 200L
        private const val ANIM_DURATION_CELEBRATION = 400L
        private const val ANIM_DURATION_RING_COMPLETE = 800L
        private const val ANIM_DURATION_VALUE_UPDATE = 1000L

        private const val ANIM_DURATION_FILL_UP = 600L

        private const val ANIM_OVERSHOOT_TENSION = 3f
        private const val ANIM_SCALE_START = 0.5f
        private const val ANIM_SCALE_END = 1.8f

        /**
         * startCountdown passes this as the countdown start time. The name gives its unit as
         * seconds.
         */
        private const val COUNTDOWN_SECONDS = 3
        /**
         * This is the full-bar value passed to setProgress. It matches the upper clamp bound in
         * animateProgressTo.
         */
        private const val PROGRESS_WHOLE_INT = 100

        /**
         * getPrimaryGradient and getDefaultGradient pass this to ColorConverter.applyAlpha to
         * build the second gradient stop.
         */
        private const val GRADIENT_ALPHA_PERCENT = 80
    }

    @Inject
    lateinit var presenter: ActivityPlayerPresenter

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var durationFormatter: DurationFormatter

    @Inject
    lateinit var playerBus: ActivityPlayerBus

    /**
     * Assigned in onCreate from binding.playerControlsLayout. It must not be touched before that
     * assignment.
     */
    lateinit var bindingControls: WidgetActivityDetailPlayerControlsBinding

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the binding is only meant to be read
     * from the main thread. The first access inflates the layout.
     */
    val binding: ActivityActivityPlayerBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityActivityPlayerBinding.inflate(layoutInflater)
    }

    /**
     * Read lazily from the launching intent. If the extra is missing, the cast of null to a
     * non-null type throws on first access, and onCreate reaches it through
     * setCurrentItem(startIndex).
     */
    override val playerFlowConfig: ActivityPlayerFlowConfig by lazy {
        intent.getSerializableExtra(EXTRA_ACTIVITY_PLAYER_FLOW_CONFIG) as ActivityPlayerFlowConfig
    }

    /**
     * This config is not used by the activity itself. The pager adapter forwards it unchanged to
     * every page fragment's arguments.
     */
    val detailFlowConfig: ActivityFlowConfig by lazy {
        intent.getSerializableExtra(EXTRA_ACTIVITY_FLOW_CONFIG) as ActivityFlowConfig
    }

    /**
     * Defaults to false when the intent has no such extra. The presenter reads it through
     * isAutoPlay().
     */
    val autoPlay: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_ACTIVITY_DETAIL_AUTO_PLAY, false)
    }

    /**
     * Set to true by showCountdown and back to false by onCountdownFinished. While it is true,
     * back presses stop playback instead of leaving, and the instructions menu item stays hidden.
     */
    var isCompleted = false
    /**
     * Set to true by onPlaybackStarted and to false by onPlaybackStopped. onPrepareOptionsMenu
     * combines it with isCompleted.
     */
    var showMenuActions: Boolean = false

    /**
     * showCountdown and onCountdownFinished only rescale the page video when this differs from 1f.
     */
    var progressFraction = 1f

    /**
     * No code in this class assigns it. It must be initialized before showCountdown or
     * onCountdownFinished calls setState.
     */
    lateinit var sheetBehavior: ThreePhaseBottomSheetBehavior<*>

    /**
     * Created once with the activity. showHeartRateBox updates its max heart-rate zone on every
     * heart-rate update.
     */
    val heartRateZoneInfoSheet: HeartRateZoneInfoBottomSheetFragment = HeartRateZoneInfoBottomSheetFragment()

    /**
     * Filled from the default display on first use. computeSheetOffset uses its widthPixels.
     */
    val displayMetrics: DisplayMetrics by lazy {
        DisplayMetrics().apply {
            windowManager.defaultDisplay.getMetrics(this)
        }
    }

    // region Overrides

    override fun showPage(page: Int) {
        // Animated page change. The pager's onPageSelected callback then reports the new position
        // to the presenter.
        binding.activityDetailsPager.setCurrentItem(page, true)
    }

    override fun showCurrentTimelineItem(currentItem: ActivityPlaylistItem) {
        bindingControls.playerTimeline.updateCurrent(currentItem)
    }

    override fun showHeartRateDuration(durationFormatted: String) {
        // Both the box on the details area and the box in the controls get the same text, so they
        // stay in sync.
        listOf(binding.detailsHeartRateBox, bindingControls.playerControlsHeartRateBox).forEach {
            it.setDurationText(durationFormatted)
        }
    }

    override fun setSelectedDataFlag(wasSelected: Boolean) {
        // The flag is stored on the presenter's selected editable data before
        // updateSelectedActivity(true) runs, so the update sees the new value.
        presenter.selectedActivityEditableData.changeSelectedOnComplete = wasSelected
        presenter.updateSelectedActivity(true)
    }

    /**
     * Builds one or two labeled values, which makes showLabeledValues pick the one-value or
     * two-value layout. Style 5 gives a linear, ANIM_DURATION_VALUE_UPDATE-long animation with the
     * primary gradient.
     */
    override fun showCardioStats(duration: Duration, speed: Speed, usesSpeed: Boolean) {
        val labeledValues = ArrayList<LabeledValue>()
        applyProgressStyle(5)
        // For example, a 90-second Duration is formatted by durationFormatter in its VERY_SHORT
        // format.
        val time = durationFormatter.formatInSeconds(duration, DurationFormatter.DurationFormat.VERY_SHORT)
        labeledValues.add(LabeledValue(time, resources.getString(R.string.duration)))
        // Speed appears only when the definition uses it. It is shown as the raw speed.value, a
        // space, and the unit's string resource.
        if (usesSpeed) {
            val speedUnit = getString(speed.unit.nameResId)
            val value = "${speed.value} $speedUnit"
            labeledValues.add(LabeledValue(value, resources.getString(R.string.speed)))
        }
        showLabeledValues(labeledValues)
    }

    /**
     * Previews the item that follows the rest. The title and stats show nextItem's data under an
     * "up next" subtitle while the overlay dims to half alpha.
     */
    override fun showRestItem(item: ActivityRestPlaylistItem) {
        animateTitle()
        binding.dimOverlay.animate().alpha(.5f).setStartDelay(0).setDuration(ANIM_DURATION_TRANSITION).start()
        showDoneButton()
        binding.activitySubtitle.text = resources.getString(R.string.activity_player_up_next)
        val nextItem = item.nextItem
        val activityInfo = nextItem.activityInfo
        setTitle(activityInfo.definition.name)
        when (nextItem) {
            is CardioActivityPlaylistItem -> {
                // A cardio or strength item is expected to carry its activity. The !! assertion
                // throws if activityInfo.activity is null.
                val activity = activityInfo.activity!!
                showCardioStats(Duration(activity.duration.toLong(), TimeUnit.SECONDS), activity.speed, activityInfo.definition.hasSpeed)
            }
            is StrengthActivityPlaylistItem -> {
                val activity = activityInfo.activity!!
                // setIndex is zero-based, which is why showStrengthSet gets itemIndex + 1. Index 0
                // of a 4-set activity shows as "1/4".
                val itemIndex = nextItem.setIndex
                val set = activity.getStrengthSet(itemIndex)
                // When no strength set exists at that index, the set count, remote id, planned
                // time and user id are logged as an exception before the non-null assertion below.
                if (set == null) {
                    val amount = activity.sets.size
                    val id = activity.remoteId ?: 0L
                    val plannerForId = activity.plannedFor?.toMillis() ?: 0L
                    val message =
                        "Set for next playlist item is null - user id : ${userDetails.getUserId()} - index : $itemIndex - amount : $amount - id : $id - planner for : $plannerForId"
                    Logger.logException(NullPointerException(message))
                }
                showStrengthSet(itemIndex + 1, activity.sets.size, set!!, activityInfo.definition.usesWeights)
            }
            else -> {
            }
        }

        // Fades the stats container back in, since hideActivityDetails may have faded it out.
        // Nothing calls start(), so the fade runs whenever the ViewPropertyAnimator starts on its
        // own.
        bindingControls.activityDetailsContainer.animate().alpha(1f).setDuration(ANIM_DURATION_TRANSITION)
        // Runs after the stats are shown, so it overrides the style 4 or 5 that showCardioStats or
        // showStrengthSet applied. Style 6 keeps the linear timing but switches to the default
        // gradient.
        applyProgressStyle(6)
    }

    /**
     * Enters the countdown or playing mode. It disables pager swiping, the toolbar icon's click
     * and the timeline check mark, hides the done button, scrolls the page to the top and makes it
     * fullscreen. onCountdownFinished reverses each of these steps.
     */
    override fun showCountdown() {
        binding.activitySubtitle.text = resources.getString(R.string.activity_player_countdown_title)
        animateTitle()
        binding.toolbarIcon.animate().alpha(0f).setStartDelay(0).setDuration(ANIM_DURATION_TRANSITION).start()
        // Slides the details heart-rate box left by its own width. onCountdownFinished slides it
        // back to translation 0.
        binding.detailsHeartRateBox.animate().translationX(-binding.detailsHeartRateBox.width.toFloat()).setDuration(ANIM_DURATION_TRANSITION).start()
        binding.activityDetailsPager.isUserInputEnabled = false
        if (progressFraction != 1f) {
            this.getPageFragment()?.animateVideoScale(progressFraction, true)
        }
        this.getPageFragment()?.let {
            it.binding.scrollView.smoothScrollTo(0, 0)
            // isFullscreen is set in a post to the scroll view, so it is applied after the smooth
            // scroll to the top has been queued.
            it.binding.scrollView.post {
                it.isFullscreen = true
            }
        }
        binding.toolbarIcon.setOnClickListener(null)
        bindingControls.playerTimeline.setCheckMarkClickable(false)
        applyProgressStyle(1)
        // With style 1 (100 ms), the bar resets almost at once. The clamp in animateProgressTo
        // turns 0 into 0.01.
        setProgress(0f)
        bindingControls.remainingValue.alpha = 0f
        bindingControls.activityDetailsContainer.alpha = 1f
        // Making the button unclickable, removing its background and setting alpha to 0 lets
        // showDoneButton's alpha == 0f check fade it in again later.
        bindingControls.playerDoneButton.isClickable = false
        bindingControls.playerDoneButton.background = null
        bindingControls.playerDoneButton.alpha = 0f
        sheetBehavior.setState(6)
        isCompleted = true
        // Rebuilds the menu so onPrepareOptionsMenu hides the instructions item now that
        // isCompleted is true.
        invalidateOptionsMenu()
    }

    override fun startCountdown() {
        // Style 3 fills the bar to 100 over ANIM_DURATION_FILL_UP while the countdown starts from
        // COUNTDOWN_SECONDS.
        bindingControls.playerCountdown.setStartTime(COUNTDOWN_SECONDS)
        applyProgressStyle(3)
        setProgress(PROGRESS_WHOLE_INT.toFloat())
        bindingControls.playerCountdown.start()
    }

    fun showDoneButton() {
        // Only animates when the button is fully transparent, so repeated calls while it is
        // already visible do not notify the presenter again. onDoneButtonShown fires when the fade
        // ends.
        if (bindingControls.playerDoneButton.alpha == 0f) {
            bindingControls.playerDoneButton.animate().alpha(1f).setDuration(ANIM_DURATION_TRANSITION).withEndAction {
                presenter.onDoneButtonShown()
            }.start()
        }
    }

    fun hideDoneButton() {
        // This only fades the dim overlay set by showRestItem. It does not change the done
        // button's views.
        binding.dimOverlay.animate().alpha(0f).setStartDelay(0).setDuration(ANIM_DURATION_TRANSITION).start()
    }

    override fun setTitle(title: String) {
        binding.activityTitle.text = title
    }

    override fun showDoneAnimation(animate: Boolean, onAnimationEnd: () -> Unit) {
        // The timeline is marked done even when no page fragment exists. The early return only
        // skips the page's celebration.
        bindingControls.playerTimeline.showDone(this)
        val fragment = getPageFragment() ?: return

        // Hide the level info.
        fragment.binding.levelIcon.hide()
        fragment.binding.levelValue.hide()

        // onAnimationEnd is called only from the sparkles listener in this animated branch. With
        // animate = false, or with no page fragment, the callback never runs.
        if (animate) {
            // Prepare the check mark for its entrance.
            fragment.binding.doneCheckmark.show()
            fragment.binding.doneCheckmark.alpha = 0f
            // The check mark grows from ANIM_SCALE_START (0.5) to 1 with an overshoot of tension
            // 3, starting 250 ms in and lasting 400 ms.
            fragment.binding.doneCheckmark.scaleX = ANIM_SCALE_START
            fragment.binding.doneCheckmark.scaleY = ANIM_SCALE_START

            // Prepare the sparkles, scaled down to 0.
            fragment.binding.sparkles.show()
            // The sparkles start at scale 0 and full alpha. They then grow to ANIM_SCALE_END (1.8)
            // while fading out, starting 300 ms in and lasting 800 ms, so they finish about 1.1 s
            // after the call.
            fragment.binding.sparkles.scaleX = 0f
            fragment.binding.sparkles.scaleY = 0f
            fragment.binding.sparkles.alpha = 1f

            // Scale and fade in the check mark.
            fragment.binding.doneCheckmark
                .animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .apply {
                    duration = ANIM_DURATION_CELEBRATION
                    interpolator = OvershootInterpolator(ANIM_OVERSHOOT_TENSION)
                    startDelay = 250
                    start()
                }

            // Show the done text.
            fragment.binding.doneText.show()

            // Scale up the sparkles and fade them out.
            fragment.binding.sparkles
                .animate()
                .alpha(0f)
                .scaleX(ANIM_SCALE_END)
                .scaleY(ANIM_SCALE_END)
                .apply {
                    duration = ANIM_DURATION_RING_COMPLETE
                    interpolator = DecelerateInterpolator()
                    startDelay = 300
                    setListener(
                        SparklesAnimatorListener(fragment) {
                            fragment.binding.sparkles.hide()
                            onAnimationEnd.invoke()
                        }
                    )
                    start()
                }
        } else {
            fragment.binding.doneCheckmark.show()
            fragment.binding.doneText.show()
        }

        // Runs right after the animations are scheduled, not when they end. It is reached in both
        // branches.
        fragment.presenter.onDoneAnimationStarted()
    }

    fun hideActivityDetails() {
        // Nothing calls start() here, so the fade begins on the animator's next frame.
        // showRestItem can later bring the container back to alpha 1.
        bindingControls.activityDetailsContainer
            .animate()
            .alpha(0f)
            .setDuration(ANIM_DURATION_TRANSITION)
    }

    override fun showBecomePro(activityDefinitionRemoteId: Int) {
        navigator.navigateToBecomePro(activityDefinitionRemoteId.toLong())
    }

    override fun openInstructions(definition: ActivityDefinition) {
        navigator.navigateToActivityInstructions(definition)
    }

    /**
     * The order matters. The content view and bindingControls must exist before injection and view
     * setup, and the presenters get their views and start only at the end, once every listener and
     * the adapter are in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        bindingControls = binding.playerControlsLayout
        Injector.getApplicationComponent(this).injectActivityPlayerActivity(this)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setBackgroundColor(Color.TRANSPARENT)
        setBackArrowAction()
        binding.toolbar.applyStatusBarPadding()
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        // The adapter is attached before jumping to startIndex. Otherwise setCurrentItem would
        // have no pages to select.
        binding.activityDetailsPager.adapter = ActivityDetailViewPagerAdapter()
        binding.activityDetailsPager.setCurrentItem(playerFlowConfig.startIndex, false)
        // The callback is registered after the initial jump, and it reports each later page
        // selection to the presenter.
        binding.activityDetailsPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                presenter.onPageSelected(position)
            }
        })
        bindingControls.playerTimeline.setup()
        bindingControls.playerDoneButton.onClick {
            presenter.controlsPresenter.onDoneClicked()
        }
        bindingControls.playerCountdown.setListener(object : ActivityPlayerCountdown.Listener {
            override fun onCountdownStopped() {
                presenter.controlsPresenter.onCountdownStopped()
            }
        })
        // An empty click listener makes the container clickable, so taps on it are consumed and do
        // not reach views behind it.
        bindingControls.heartRateBoxContainer.setOnClickListener { }
        // The controls sheet is set up once the views are laid out.
        binding.root.post(ActivityPlayerRunnable(2, this))

        // Position the heart rate box against the right side of the video.
        binding.playerContainer.post {
            // Runs after layout, when widths are known. With the container at x = 200 px and a 120
            // px wide box, the box's x becomes 80, so its right edge meets the container's left
            // edge.
            val margin = binding.playerContainer.x - binding.detailsHeartRateBox.width
            (binding.detailsHeartRateBox.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL or Gravity.END
            binding.detailsHeartRateBox.x = margin
        }

        // Both presenters need their view before start(), because start may call back into this
        // activity at once.
        presenter.view = this
        presenter.controlsPresenter.view = this
        presenter.start()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the controls presenter after the activity is destroyed. The activity does not
        // reattach it afterwards.
        presenter.controlsPresenter.release()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops playback and pauses the controls. onResume only forwards to the
        // main presenter.
        presenter.controlsPresenter.stopPlayback()
        presenter.controlsPresenter.pause()
    }

    override fun showItemCompleted(item: ActivityPlaylistItem) {
        // Reps items get style 4 and other set types get style 5. Both use the primary gradient
        // before the bar resets to its clamp minimum.
        if (item.activityInfo.activity!!.setType == SetType.REPS) {
            applyProgressStyle(4)
        } else {
            applyProgressStyle(5)
        }
        setProgress(0f)
        hideTitle(false)
        hideActivityDetails()
        showDoneButton()
    }

    /**
     * Called when the playlist moves on. It publishes the new item on the matching playerBus
     * subject, shows its stats, may start it at once, and switches pages when the underlying
     * activity changes.
     */
    override fun onItemChanged(
        previousItem: ActivityPlaylistItem,
        nextItem: ActivityPlaylistItem,
        nextItemIndex: Int,
    ) {
        val activityInfo = nextItem.activityInfo
        when (nextItem) {
            is ActivityRestPlaylistItem -> {
                // A rest item fills the bar to 100 quickly with style 1 and then shows the preview
                // of the item after the rest.
                applyProgressStyle(1)
                setProgress(PROGRESS_WHOLE_INT.toFloat())
                playerBus.restItemSubject.onNext(nextItem)
                showRestItem(nextItem)
            }
            is CardioActivityPlaylistItem -> {
                hideDoneButton()
                applyProgressStyle(1)
                setProgress(0f)
                playerBus.cardioItemSubject.onNext(nextItem)
                showCardioStats(
                    Duration(activityInfo.activity!!.duration.toLong(), TimeUnit.SECONDS),
                    activityInfo.activity!!.speed,
                    activityInfo.definition.hasSpeed
                )
                hideTitle(false)
                hideActivityDetails()

                // Start the item right away when its definition plays automatically.
                if (activityInfo.definition.startsAutomatically()) {
                    advanceToNextItem()
                }
            }
            is StrengthActivityPlaylistItem -> {
                hideDoneButton()
                applyProgressStyle(1)
                setProgress(0f)
                playerBus.strengthItemSubject.onNext(nextItem)
                val itemIndex = nextItem.setIndex
                val set = activityInfo.activity!!.getStrengthSet(itemIndex)
                showStrengthSet(itemIndex + 1, activityInfo.activity!!.sets.size, set!!, activityInfo.definition.usesWeights)
                hideTitle(false)
                hideActivityDetails()

                // Start the item right away after a rest item, or when its definition plays automatically.
                if ((activityInfo.isAutoPlayEnabled() && previousItem is ActivityRestPlaylistItem) ||
                    activityInfo.definition.startsAutomatically()
                ) {
                    advanceToNextItem()
                }
            }
            else -> {
            }
        }

        // Switch pages to match the exercise currently being played.
        if (previousItem.activityInfo.activity!!.localId != activityInfo.activity!!.localId) {
            getPageFragment()?.presenter?.resetState()
            binding.activityDetailsPager.setCurrentItem(nextItemIndex, false)
        }
    }

    /**
     * The style is applied before animating, so the chosen duration and interpolator take effect.
     * The controller is told when the bar reaches the target.
     */
    override fun animateRemainingProgress(progressFraction: Float, progressBarStyle: Int) {
        applyProgressStyle(progressBarStyle)
        animateProgressTo(progressFraction) {
            presenter.controlsPresenter.controller.onProgressCompleted()
        }
    }

    /**
     * Updates the remaining-time text and the bar. Only a value of exactly 100 goes through
     * animateProgressTo with the completion callback; any other value moves the bar without
     * notifying the controller.
     */
    override fun onRemainingValueChanged(progressFraction: Float, remainingValueText: String) {
        Logger.debug("Player | $remainingValueText | $progressFraction%")
        // The first update after showCountdown, which set alpha to 0, fades the text in after a
        // 400 ms delay. Later updates skip the fade.
        if (bindingControls.remainingValue.alpha < 1f) {
            bindingControls.remainingValue.animate().alpha(1f).setDuration(ANIM_DURATION_TRANSITION).setStartDelay(400).start()
        }

        // Every ":" in the remaining value gets extra spacing.
        if (remainingValueText.contains(":")) {
            // Collects the index of every colon. For "1:02:30" the indices are 1 and 4, and each
            // gets a ColonSpacingSpan covering that single character.
            val preLength = remainingValueText.toCharArray().indices.mapNotNull {
                if (remainingValueText[it].toString() != ":") null else it
            }
            val builder = SpannableStringBuilder(remainingValueText)
            preLength.forEach {
                builder.setSpan(ColonSpacingSpan(), it, it + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // SPANNABLE buffer type keeps the spans attached to the TextView's text.
            bindingControls.remainingValue.setText(builder, TextView.BufferType.SPANNABLE)
        } else {
            bindingControls.remainingValue.text = remainingValueText
        }

        if (progressFraction == 100f) {
            animateProgressTo(progressFraction) {
                presenter.controlsPresenter.controller.onProgressCompleted()
            }
        } else {
            setProgress(progressFraction)
        }
    }

    /**
     * Both boxes are updated. Each one's text is colored by the zone derived from
     * secondsAboveThreshold, and the zone info sheet gets the same zone.
     */
    override fun showHeartRateBox(secondsAboveThreshold: Int) {
        updateHeartRateBoxes(listOf(binding.detailsHeartRateBox, bindingControls.playerControlsHeartRateBox), secondsAboveThreshold) {
            val maxHeartRateZone = userDetails.getHeartRateZone(secondsAboveThreshold)
            it.setTextColorForHeartRateZone(maxHeartRateZone)

            heartRateZoneInfoSheet.setMaxHeartRateZone(maxHeartRateZone)
        }
    }

    /**
     * Uses the same setup path as showHeartRateBox, so a hidden box is initialized and shown
     * before it switches to its reconnecting state.
     */
    override fun showHeartRateReconnecting(secondsAboveThreshold: Int) {
        updateHeartRateBoxes(listOf(binding.detailsHeartRateBox, bindingControls.playerControlsHeartRateBox), secondsAboveThreshold) {
            it.showReconnectingState()
        }
    }

    override fun hideHeartRateBoxes() {
        // Once the boxes are no longer VISIBLE, the next updateHeartRateBoxes call sets them up
        // again from scratch.
        listOf(bindingControls.playerControlsHeartRateBox, binding.detailsHeartRateBox).forEach {
            it.makeInvisible()
        }
    }

    override fun scheduleDelayedAction() {
        // Posted on the pager, so it runs on the main thread 800 ms later, even if other UI
        // changes happen in between.
        binding.activityDetailsPager.postDelayed({
            presenter.updateSelectedActivity(true)
        }, 800)
    }

    /**
     * Binds the timeline with two listeners. A check-mark tap goes to onTimelineClicked and an
     * activity tap goes to onTimelineItemClicked with that activity.
     */
    override fun setupTimeline(timelineActivities: List<ActivityInfo>, currentItem: ActivityPlaylistItem) {
        bindingControls.playerTimeline.bind(
            object : ActivityPlayerTimelineView.Listener {
                override fun onCheckmarkClicked() {
                    presenter.onTimelineClicked()
                }
            },
            object : ActivityPlayerTimelineView.ItemListener {
                override fun onActivityClicked(activityInfo: ActivityInfo) {
                    presenter.onTimelineItemClicked(activityInfo)
                }
            },
            timelineActivities,
            currentItem
        )
    }

    /**
     * Reverses the page part of showDoneAnimation by bringing back the level info and hiding the
     * check mark, done text and RPE image. The timeline is reset even without a page fragment.
     */
    override fun resetCompletionViews() {
        bindingControls.playerTimeline.showUndone(this)
        this.getPageFragment()?.let {
            it.binding.levelIcon.show()
            it.binding.levelValue.show()
            it.binding.doneCheckmark.hide()
            it.binding.doneText.hide()
            it.binding.rpeImage.hide()
        }
    }

    override fun resetTimeline() {
        bindingControls.playerTimeline.reset()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated into the toolbar rather than into the menu argument.
        // onPrepareOptionsMenu then looks up the instructions item in the menu it receives.
        binding.toolbar.inflateMenu(R.menu.menu_activity_detail)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val shareItem = menu.findItem(R.id.menu_item_instructions)
        // mutate() gives this item its own drawable, so tinting it with the accent color does not
        // change other users of the same drawable.
        shareItem.icon?.mutate()?.tint(accentColor.getColor())
        // Visible only while playback runs and the screen is outside the countdown or playing mode
        // that sets isCompleted.
        shareItem.isVisible = showMenuActions && !isCompleted
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_instructions -> {
                presenter.onInstructionsClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * While isCompleted is true, back stops playback and stays on the screen. The normal back
     * behavior only runs outside that mode.
     */
    override fun onBackPressed() {
        when {
            isCompleted -> {
                presenter.controlsPresenter.stopPlayback()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    /**
     * Both playback callbacks rebuild the menu so the instructions item follows showMenuActions.
     */
    override fun onPlaybackStarted() {
        showMenuActions = true
        invalidateOptionsMenu()
    }

    override fun onPlaybackStopped() {
        showMenuActions = false
        invalidateOptionsMenu()
    }

    /**
     * Leaves the countdown or playing mode by undoing showCountdown's changes. It restores the
     * back arrow, re-enables swiping and the timeline check mark, exits fullscreen, resets the
     * page presenter and clears isCompleted.
     */
    override fun onCountdownFinished() {
        cancelCountdown()
        binding.activitySubtitle.text = null
        hideTitle(true)
        binding.toolbarIcon.animate().alpha(1f).setStartDelay(0).setDuration(ANIM_DURATION_TRANSITION).start()
        // The slide back waits one transition duration, so it starts after the title and icon
        // animations have begun.
        binding.detailsHeartRateBox.animate().translationX(0f).setDuration(ANIM_DURATION_TRANSITION).setStartDelay(ANIM_DURATION_TRANSITION).start()
        setBackArrowAction()
        hideDoneButton()
        hideActivityDetails()
        binding.activityDetailsPager.isUserInputEnabled = true
        if (progressFraction != 1f) {
            getPageFragment()?.animateVideoScale(1f, true)
        }
        getPageFragment()?.let {
            it.isFullscreen = false
            it.presenter.resetState()
        }
        bindingControls.playerTimeline.setCheckMarkClickable(true)
        sheetBehavior.setState(4)
        isCompleted = false
        invalidateOptionsMenu()
    }

    override fun cancelCountdown() {
        bindingControls.playerCountdown.cancel()
    }

    /**
     * Does not move the playlist. It asks the current page's presenter to start playback, and only
     * when that page has a selected activity and its presenter allows playback.
     */
    override fun advanceToNextItem() {
        val fragment = this.getPageFragment() ?: return
        val presenter = fragment.presenter
        if (presenter.selectedActivity != null && presenter.canStartPlayback()) {
            presenter.view.startPlayback()
        }
    }

    override fun finishWithResult(
        sessionGuid: String,
        activityInfos: List<ActivityInfo>,
    ) {
        // Writes a new flow config with the session GUID into this activity's own intent. That
        // intent is then returned as the result with the original items, start index and plan
        // thumb id.
        intent.putExtra(
            EXTRA_ACTIVITY_PLAYER_FLOW_CONFIG,
            ActivityPlayerFlowConfig(
                playerFlowConfig.playerItems,
                playerFlowConfig.startIndex,
                playerFlowConfig.planThumbId,
                sessionGuid
            )
        )
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun showStrengthSet(setNumber: Int, setAmount: Int, set: StrengthSet, usesWeight: Boolean) {
        val labeledValues = ArrayList<LabeledValue>()
        // The label uses the plural form for a quantity of 2 and is lowercased. Set 2 of 4 shows
        // "2/4" above that label.
        val label = resources.getPlural(R.plurals.sets_only_text, 2).lowerCased()
        labeledValues.add(LabeledValue("$setNumber/$setAmount", label))
        val valueText = set.amount.toString()
        // Reps sets get style 4 and the short reps label. Other set types get style 5 and the
        // short seconds label, so set.amount is read as a count or as seconds.
        val labelText = if (set.setType == SetType.REPS) {
            applyProgressStyle(4)
            R.string.reps_as_text_short
        } else {
            applyProgressStyle(5)
            R.string.second_short
        }
        labeledValues.add(LabeledValue(valueText, resources.getString(labelText)))
        // Weight is added as a third value only when the definition uses weights. That moves
        // showLabeledValues from the two-value layout to the three-value layout.
        if (usesWeight) {
            val weightValue = set.weight.formattedAmount
            val weightNameFormat = set.weight.getUnit().getNameResId()
            val weightName = resources.getString(weightNameFormat)
            labeledValues.add(LabeledValue(weightValue, weightName))
        }
        showLabeledValues(labeledValues)
    }

    override fun goToNextPage() {
        // The bound comes from the playlist size, so nothing happens on the last page.
        val nextPage = binding.activityDetailsPager.currentItem + 1
        if (nextPage < getPlaylistItems().size) {
            binding.activityDetailsPager.setCurrentItem(nextPage, true)
        }
    }

    override fun isAutoPlay(): Boolean {
        return autoPlay
    }

    override fun getPlaylistItems(): ArrayList<ActivityPlayerItem> {
        // Returns a new ArrayList copied from the config's items on each call. Callers can change
        // it without affecting playerFlowConfig.
        return ArrayList(playerFlowConfig.playerItems.toList())
    }

    override fun setTimelineActivities(activityInfos: List<ActivityInfo>) {
        presenter.updateTimelineActivities(activityInfos)
    }

    // endregion

    inner class ActivityDetailViewPagerAdapter : FragmentStateAdapter(this@ActivityPlayerActivity) {

        /**
         * One page per player item in the flow config. Page positions match the indices used by
         * startIndex and onItemChanged's nextItemIndex.
         */
        override fun getItemCount(): Int {
            return playerFlowConfig.playerItems.size
        }

        /**
         * Each page fragment gets only ids and the shared detail config through its arguments.
         * FragmentStateAdapter may recreate pages from these arguments.
         */
        override fun createFragment(position: Int): Fragment {
            val playerItem = playerFlowConfig.playerItems[position]
            val activityClaimedLocalId = playerItem.activityLocalId
            val activityId = playerItem.activityDefinitionRemoteId
            val fragmentArguments = Bundle().apply {
                putLong(EXTRA_ACTIVITY_LOCAL_ID, activityClaimedLocalId)
                putLong(EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, activityId)
                putSerializable(EXTRA_ACTIVITY_FLOW_CONFIG, detailFlowConfig)
            }
            return ActivityPlayerPageFragment().apply {
                arguments = fragmentArguments
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results or results without data are ignored. A successful result is expected
        // to carry EXTRA_EDITABLE_DATA, and the cast throws if it holds something else or nothing.
        if (data == null || resultCode != RESULT_OK) {
            return
        }

        val editableData = data.getSerializableExtra(EXTRA_EDITABLE_DATA)

        presenter.onEditableDataChanged(editableData as ActivityEditableData)

        // Pass the result on to the current page.
        val fragment = getPageFragment()
        // The presenter is updated first, and then the same result is forwarded to the page that
        // is visible now.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun finish() {
        super.finish()
        // Every finish, whether from the back arrow, back press or finishWithResult, uses this
        // exit transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * Returns the fragment for the pager's current page, or null when none is found. Callers use
     * ?. or an early return so that case is a no-op.
     */
    fun getPageFragment(): ActivityPlayerPageFragment? {
        val viewPager = binding.activityDetailsPager
        val fragmentManager = supportFragmentManager
        return viewPager.getCurrentFragment(fragmentManager) as ActivityPlayerPageFragment?
    }

    /**
     * The slide offset scales 76% of the screen width and is added to the pager's on-screen y plus
     * the status bar height, minus 8.dpToPx. With a 1080 px width, an offset of 0.5, a space of
     * 300 px and 16 px for 8 dp, the result is 410.4 + 300 − 16 = 694.4, truncated to 694.
     */
    fun computeSheetOffset(slideOffset: Float): Int {
        val statusBarHeight = getStatusBarHeight()
        val spaceAboveVideo = binding.activityDetailsPager.yOnScreen() + statusBarHeight
        return (displayMetrics.widthPixels * 0.76f * slideOffset + spaceAboveVideo - 8.dpToPx(this)).toInt()
    }

    // region UI Helpers

    fun setBackArrowAction() {
        // Also called by onCountdownFinished, because showCountdown cleared this click listener.
        binding.toolbarIcon.setImageResource(R.drawable.ic_arrow_back_black_24dp)
        binding.toolbarIcon.onClick {
            finish()
        }
    }

    /**
     * Moves the title down 10 dp at scale 1. The text size is set to 15 (in scaled pixels, per
     * TextView.setTextSize) when the animation starts.
     */
    fun animateTitle() {
        binding.activityTitle
            .animate()
            .translationY(10.dpToPx(this@ActivityPlayerActivity).toFloat())
            .scaleX(1f)
            .scaleY(1f)
            .withStartAction {
                binding.activityTitle.textSize = 15f
            }
            .setStartDelay(0)
            .setDuration(ANIM_DURATION_TRANSITION)
            .start()
    }

    /**
     * Fades out the subtitle. Only hideImmediately clears its text at the start, so with false the
     * old text stays on the transparent view.
     */
    fun hideTitle(hideImmediately: Boolean) {
        binding.activitySubtitle
            .animate()
            .alpha(0f)
            .withStartAction {
                if (hideImmediately) {
                    binding.activitySubtitle.text = null
                }
            }
            .setStartDelay(0)
            .setDuration(ANIM_DURATION_TRANSITION)
            .start()
    }

    fun setProgress(percentage: Float) {
        // Animates with the current progress style and an empty completion callback.
        animateProgressTo(percentage) {}
    }

    fun animateProgressTo(percentage: Float, onAnimationEnd: () -> Unit) {
        // The value is clamped between 0.01 and 100 before the bar animates. A request for 0
        // becomes 0.01 and a request for 150 becomes 100.
        val clampedPercent = percentage.clamp(0.01f, 100f)
        bindingControls.progressBar
            .animateTo(clampedPercent, onAnimationEnd)
    }

    /**
     * Sets the bar's interpolator, duration and gradient for the next animation. Styles 1, 2, 3, 6
     * and 8 use the default gradient, styles 4, 5 and 7 use the primary gradient, and any other
     * number leaves the current settings unchanged.
     */
    fun applyProgressStyle(progressStyle: Int) {
        with(bindingControls.progressBar) {
            when (progressStyle) {
                1 -> {
                    interpolator = AccelerateDecelerateInterpolator()
                    animationDuration = 100
                    setGradient(getDefaultGradient())
                }
                2 -> {
                    interpolator = AccelerateDecelerateInterpolator()
                    animationDuration = ANIM_DURATION_RING_COMPLETE
                    setGradient(getDefaultGradient())
                }
                3 -> {
                    interpolator = AccelerateDecelerateInterpolator()
                    animationDuration = ANIM_DURATION_FILL_UP
                    setGradient(getDefaultGradient())
                }
                4 -> {
                    interpolator = AccelerateDecelerateInterpolator()
                    animationDuration = ANIM_DURATION_RING_COMPLETE
                    setGradient(getPrimaryGradient())
                }
                5 -> {
                    interpolator = LinearInterpolator()
                    animationDuration = ANIM_DURATION_VALUE_UPDATE
                    setGradient(getPrimaryGradient())
                }
                6 -> {
                    interpolator = LinearInterpolator()
                    animationDuration = ANIM_DURATION_VALUE_UPDATE
                    setGradient(getDefaultGradient())
                }
                7 -> {
                    interpolator = AccelerateDecelerateInterpolator()
                    animationDuration = 400
                    setGradient(getPrimaryGradient())
                }
                8 -> {
                    interpolator = AccelerateDecelerateInterpolator()
                    animationDuration = 400
                    setGradient(getDefaultGradient())
                }
            }
        }
    }

    /**
     * The two stops are the brand primary color and the same color passed through applyAlpha with
     * GRADIENT_ALPHA_PERCENT.
     */
    fun getPrimaryGradient(): IntArray {
        return intArrayOf(
            primaryColor.getColor(),
            ColorConverter.applyAlpha(primaryColor.getColor(), GRADIENT_ALPHA_PERCENT)
        )
    }

    fun getDefaultGradient(): IntArray {
        // Built the same way as the primary gradient but from the tertiary text color resource.
        val defaultColor = ContextCompat.getColor(this, R.color.fg_text_tertiary)
        return intArrayOf(
            defaultColor,
            ColorConverter.applyAlpha(defaultColor, GRADIENT_ALPHA_PERCENT)
        )
    }

    /**
     * Shows the given labeled values in the details layout that has room for exactly that many values
     * and hides the other layouts.
     */
    fun showLabeledValues(values: ArrayList<LabeledValue>) {
        // The container's children are picked by value count. With 3 values, only the child at
        // index 2 is shown and every other child is hidden.
        bindingControls.activityDetailsContainer.children.forEachIndexed { index, view ->
            if (values.size == index + 1) {
                // Each row of the chosen layout is filled by position. A row without a label or
                // value view throws with that resource name, and a row beyond the size of values
                // would fail on values[valueIndex].
                view.show()
                (view as LinearLayout).children.forEachIndexed { valueIndex, valueView ->
                    val label = ViewBindings.findChildViewById<AppCompatTextView>(valueView, R.id.label)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(valueView.resources.getResourceName(R.id.label))
                        )
                    val value = ViewBindings.findChildViewById<AppCompatTextView>(valueView, R.id.value)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(valueView.resources.getResourceName(R.id.value))
                        )
                    value.text = values[valueIndex].value
                    label.text = values[valueIndex].label
                }
            } else {
                view.hide()
            }
        }
    }

    /**
     * The callback runs for every box on every call, not only for boxes that were already visible.
     * Boxes that are invisible or gone first get the user's max heart rate and timer value and are
     * shown.
     */
    fun updateHeartRateBoxes(
        heartRateBoxes: List<HeartRateBoxView>,
        secondsAboveThreshold: Int,
        onAlreadyShowingBox: (heartRateBox: HeartRateBoxView) -> Unit,
    ) {
        heartRateBoxes.forEach {
            // Boxes that are not visible yet get set up and shown first.
            if (it.visibility != View.VISIBLE) {
                it.maxHeartRate = userDetails.getMaxHeartRate()
                it.setTimerValue(secondsAboveThreshold)
                it.show()
            }
            onAlreadyShowingBox(it)
        }
    }

    // endregion
}
