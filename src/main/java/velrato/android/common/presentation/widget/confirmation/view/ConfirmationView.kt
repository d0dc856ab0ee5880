/*
 * Shows a confirmation bar that slides up from the bottom of its parent, stays for four seconds
 * and then slides back out, calling the listener and hiding itself. show posts animateIn and
 * schedules animateOut. Touch handling lets the user drag the bar: releasing it low sends it out
 * at once, while pulling it well above its resting spot snaps it back and delays closing. The
 * shared subscription set holds the pending auto-close, which a new show or a touch cancels. The
 * view needs an attached parent, because the positions are computed from the parent's height.
 */
package velrato.android.common.presentation.widget.confirmation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.features.common.databinding.WidgetConfirmationBinding
import velrato.android.virtuagym.pro.gymnasium.R
import rx.subscriptions.CompositeSubscription
import kotlin.LazyThreadSafetyMode

class ConfirmationView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Listener will be called when dismissing the ConfirmationView by swiping it away or letting
     * it animate out after displaying for a certain amount of time.
     */
    interface Listener {
        fun onDismissed()
    }

    /**
     * The layout is inflated without attaching and then added explicitly. This first happens in
     * init, and the mode is unsynchronized because the view is used from the UI thread.
     */
    private val binding: WidgetConfirmationBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = LayoutInflater.from(context).inflate(R.layout.widget_confirmation, this, false)
        addView(view)
        WidgetConfirmationBinding.bind(view)
    }

    private val subscriptions = CompositeSubscription()
    /**
     * This is the difference between the bar's y and the finger's raw y at press time, so the bar
     * does not jump to the finger.
     */
    private var dragOffsetY = 0f
    private var lastRawY = 0f
    /**
     * Set by animateIn to the target position; on release it serves as the reference for the
     * snap-back threshold.
     */
    private var restingY = 0f
    /**
     * Null means the snackbar_margin_above_fab dimension is used.
     */
    private var bottomMarginPx: Float? = null

    private var listener: Listener? = null

    init {
        binding.confirmation.setOnTouchListener { touchedView, event ->
            handleTouch(this, touchedView, event)
        }

        hide()
    }

    /**
     * This throws if the view has no parent, which is why animateOut returns early in that case.
     */
    private val parentHeight
        get() = (parent as View).measuredHeight.toFloat()

    /**
     * This is the y at which the bar's bottom sits above the margin and the navigation bar. For
     * example, parent 2000, margin 48, nav bar 96 and height 120 give 1736.
     */
    private val confirmationPositionY: Float
        get() {
            val bottomMargin = bottomMarginPx
                ?: context.resources.getDimension(R.dimen.snackbar_margin_above_fab)
            val navigationBarHeight = UIExtensionsUtils.getNavigationBarHeight(context)
            // Before layout the measured height is 0, so 150 is used as an estimate.
            val measuredHeight =
                if (binding.confirmation.measuredHeight.toFloat() == INITIAL_VALUE.toFloat()) INITIAL_Y_ADJUSTMENT else binding.confirmation.measuredHeight.toFloat()

            return parentHeight - bottomMargin - navigationBarHeight - measuredHeight
        }

    fun animateOut() {
        // Without a parent the parent height cannot be determined.
        if (parent == null) {
            return
        }

        // ViewPropertyAnimator runs withEndAction only when the animation completes, so a touch
        // that cancels it neither notifies the listener nor hides the bar.
        binding.confirmation
            .animate()
            .y(parentHeight)
            .withEndAction {
                listener?.onDismissed()
                hide()
            }
            .setDuration(ANIMATION_DURATION)
    }

    /**
     * animateIn restores the alpha, visibility and clickability that this resets.
     */
    fun hide() {
        binding.confirmation.alpha = INITIAL_VALUE.toFloat()
        binding.confirmation.visibility = View.GONE
        binding.confirmation.isClickable = false
    }

    fun setBottomMargin(dimenResId: Int) {
        bottomMarginPx = this.context.resources.getDimension(dimenResId)
    }

    fun setBottomMarginFromPixels(heightInPixels: Int) {
        bottomMarginPx = heightInPixels.toFloat()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setTitle(description: String) {
        binding.confirmation.text = description
    }

    /**
     * Clearing cancels an auto-close left over from an earlier show.
     */
    fun show() {
        subscriptions.clear()

        // animateIn is deferred to the message queue so that it runs after this call returns
        // rather than in the middle of it.
        post { animateIn(this) }
        subscriptions.add(
            RxJavaExtensionsUtils.runAfterDelay(DISPLAY_TIME) {
                animateOut()
            }
        )
    }

    companion object {
        private const val INITIAL_VALUE = 0
        private const val INITIAL_Y_ADJUSTMENT = 150f
        private const val ANIMATION_DURATION = 200L
        private const val DISPLAY_TIME = 4000L
        /**
         * This is the damping factor for dragging above the resting position.
         */
        private const val MAGIC_NUMBER = .75f

        // Moves the confirmation along with the finger, dampened above its resting position.
        // When released far enough above its resting position it snaps back and closes after a delay,
        // otherwise it animates out.
        fun handleTouch(view: ConfirmationView, confirmationContainer: View, event: MotionEvent): Boolean {
            // Masking strips the pointer index, so multi-touch variants match the plain actions.
            return when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    // Stops any running slide so that the finger alone controls y from here on.
                    confirmationContainer.clearAnimation()
                    confirmationContainer.animate().cancel()

                    view.subscriptions.clear() // Stop auto-animating closed
                    // For example, bar y 1700 and raw y 1750 give an offset of -50, so a finger at
                    // 1800 puts the bar at 1750.
                    view.dragOffsetY = confirmationContainer.y - event.rawY
                    view.lastRawY = event.rawY
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Below the resting spot the bar follows the finger exactly. Above it,
                    // lastRawY is still the press point, so pressing at 1750 and moving to 1600
                    // (offset -50) gives 1550 + 150 × 0.75 = 1662.5.
                    confirmationContainer.y = if (event.rawY + view.dragOffsetY > view.confirmationPositionY) {
                        event.rawY + view.dragOffsetY
                    } else {
                        event.rawY + view.dragOffsetY + (view.lastRawY - event.rawY) * MAGIC_NUMBER
                    }
                    true
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    val confirmationHeight = view.binding.confirmation.measuredHeight.toFloat()
                    // The bar snaps back only if it sits more than its own height above restingY.
                    // Any other release, including a plain tap, slides it out.
                    if (confirmationContainer.y < view.restingY - confirmationHeight) {
                        view.binding.confirmation.clearAnimation()
                        view.binding.confirmation.animate().y(view.confirmationPositionY).setDuration(500L)
                        view.subscriptions.add(
                            RxJavaExtensionsUtils.runAfterDelay(2000L) {
                                view.animateOut()
                            }
                        ) // Schedule auto-close
                    } else {
                        view.animateOut()
                    }

                    true
                }

                else -> true
            }
        }

        /**
         * The bar starts transparent at the parent's bottom edge and fades in while sliding up to
         * restingY over 200 ms.
         */
        private fun animateIn(view: ConfirmationView) {
            view.binding.confirmation.isClickable = true
            view.binding.confirmation.alpha = INITIAL_VALUE.toFloat()
            view.binding.confirmation.visibility = View.VISIBLE
            view.binding.confirmation.y = view.parentHeight
            view.restingY = view.confirmationPositionY
            view.binding.confirmation.animate()
                .alpha(1f)
                .y(view.restingY)
                .setDuration(ANIMATION_DURATION)
        }
    }
}
