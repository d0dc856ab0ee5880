/*
 * A sliding element, moved by a ViewDragHelper, snaps onto one of a row of inflated text options.
 * setOptions builds the option views and snaps to the initial option once it is laid out. Drags
 * end in onViewReleased and taps are matched in onTouchEvent; both go through selectOption, which
 * restyles every option and slides the element to the chosen option's x, while computeScroll
 * advances the slide frame by frame.
 */
package velrato.android.common.presentation.widget.slider

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.inflate
import velrato.android.common.extensions.viewBinding
import velrato.android.common.injection.CommonInjector
import velrato.android.features.common.databinding.WidgetSliderBinding
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

/**
 * An element which can be dragged left and right to select an option within a List.
 */
class SliderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding by viewBinding(WidgetSliderBinding::inflate)

    init {
        @Suppress("LeakingThis")
        binding.slidingElement.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (selectedIndex in options.indices) {
                selectOption(selectedIndex)
            }
        }

        CommonInjector
            .from(this)
            .inject(this)
    }

    @Inject lateinit var primaryColor: PrimaryColor

    interface Listener {
        fun onOptionSelected(index: Int)
        fun onDragStarted()
        fun onDragIdle()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private val dragHelper = ViewDragHelper.create(binding.slidingContainer, createCallback())
    private val options = ArrayList<TextView>()
    /**
     * Right-hand drag limit, computed lazily from the last option's x and reset to null whenever
     * the options are replaced.
     */
    private var maxScrollX: Int? = null
    private var isSettling = false
    private var downEvent: MotionEvent? = null
    private var selectedIndex = defaultOptionIndex

    private fun setOptionAsSelected(selectedOptionView: TextView) {
        selectedOptionView.setTextAppearance(
            getContext(),
            R.style.TextBody2_SemiBold,
        )
        selectedOptionView.setTextColor(
            this.primaryColor.getColor(),
        )
    }

    private fun setOptionAsUnselected(unselectedOptionView: TextView) {
        unselectedOptionView.setTextAppearance(
            getContext(),
            R.style.TextBody2,
        )
        unselectedOptionView.setTextColor(
            ContextCompat.getColor(getContext(), R.color.fg_text_secondary),
        )
    }

    fun setOptions(selectedOption: Int, optionResIds: List<Int>) {
        val initialSelectedItemIndex = max(0, min(selectedOption, optionResIds.size))
        // With the weight sum equal to the option count, a child of weight 1 takes one option's
        // share of the container width.
        binding.slidingContainer.weightSum = optionResIds.size.toFloat()
        binding.slidingContainer.requestLayout()
        options.clear()
        maxScrollX = null
        binding.optionsContainer.removeAllViews()

        for ((index, optionString) in optionResIds.withIndex()) {
            val optionView = binding.optionsContainer.inflate(R.layout.widget_slider_text_view, false) as TextView
            optionView.text = resources.getString(optionString)
            if (index == selectedOption) {
                setOptionAsSelected(optionView)
            } else {
                setOptionAsUnselected(optionView)
            }

            // Select the initial option once its view has been laid out
            if (index == initialSelectedItemIndex) {
                selectOptionOnLayout(initialSelectedItemIndex, optionView)
            }
            binding.optionsContainer.addView(optionView)
            options.add(optionView)
        }
    }

    private fun selectOptionOnLayout(index: Int, optionView: TextView) {
        val layoutListener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // Removes itself first, so this snap happens once, on the first layout that gives
                // the option a real x position; later re-snaps come from the listener in init.
                optionView.removeOnLayoutChangeListener(this)
                selectOption(index)
            }
        }
        optionView.addOnLayoutChangeListener(layoutListener)
    }

    private fun createCallback() = object : ViewDragHelper.Callback() {

        private var downX = 0f
        private var downTime = 0L

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // Records the start time and position for the velocity check in onViewReleased; only
            // the sliding element is captured.
            downTime = System.currentTimeMillis()
            downX = child.x
            return child == binding.slidingElement
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            if (maxScrollX == null) {
                maxScrollX = options.last().x.toInt()
            }
            // Keeps the element between 0 and the last option's x: with the last option at 600, a
            // left of 650 becomes 600 and -20 becomes 0.
            return max(0, min(left, maxScrollX!!))
        }

        override fun onViewDragStateChanged(state: Int) {
            when (state) {
                ViewDragHelper.STATE_IDLE -> listener?.onDragIdle()
                ViewDragHelper.STATE_DRAGGING -> listener?.onDragStarted()
            }
        }

        override fun onViewReleased(releasedChild: View, xVelocity: Float, yVelocity: Float) {
            val deltaX = releasedChild.x - downX
            val deltaT = System.currentTimeMillis() - downTime
            // Velocity is in pixels per millisecond from capture to release; moving 120 px in 100
            // ms gives 1.2, above the 0.6 threshold, so it counts as a fling.
            val velocity = deltaX / deltaT
            val selectedItemIndex = when {
                Math.abs(velocity) > 0.6f -> {
                    if (velocity < 0) {
                        // A leftward fling picks the last option starting at or left of the
                        // element, a rightward one the first option starting at or right of it, so
                        // the element keeps moving in the fling direction.
                        options.indexOfLast { view ->
                            view.x <= releasedChild.x
                        }
                    } else {
                        options.indexOfFirst { view ->
                            view.x >= releasedChild.x
                        }
                    }
                }
                else -> {
                    getOptionIndexClosestTo(releasedChild)
                }
            }
            selectOption(selectedItemIndex)
            listener?.onOptionSelected(selectedItemIndex)
        }
    }

    private fun getOptionIndexClosestTo(view: View): Int {
        // Picks the last option starting at or before the element's centre: with options at 0, 200
        // and 400 and a 200-wide element at x 150, the centre is 250 and index 1 wins.
        val center = view.x + view.width / 2F
        return options.indexOfLast { it.x <= center }
    }

    override fun computeScroll() {
        // Advances the slide started by settleCapturedViewAt or smoothSlideViewTo and schedules
        // the next frame, which calls computeScroll again until settling ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    fun selectOption(index: Int) {
        val viewToSnapTo = options[index]
        selectedIndex = index
        options.forEach { option ->
            when (option) {
                viewToSnapTo -> setOptionAsSelected(option)
                else -> setOptionAsUnselected(option)
            }
        }

        val rightOfClickedOption = viewToSnapTo.x.toInt()
        // settleCapturedViewAt only works for the captured view during release, so it is used
        // while dragging; otherwise smoothSlideViewTo moves the element directly.
        if (dragHelper.viewDragState == ViewDragHelper.STATE_DRAGGING) {
            isSettling = !dragHelper.settleCapturedViewAt(rightOfClickedOption, 0)
        } else {
            dragHelper.smoothSlideViewTo(binding.slidingElement, rightOfClickedOption, 0)
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Always returning true routes every touch to onTouchEvent, so option views never get
        // touches themselves; the helper is still fed the event so it can track the gesture.
        dragHelper.shouldInterceptTouchEvent(event)
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only a down outside the sliding element is remembered as a possible tap; downs
                // on the element are left to dragging.
                val downPointInsideSlidingContainer = isPointInView(event.rawX, event.rawY, binding.slidingElement)
                if (downPointInsideSlidingContainer.not()) {
                    downEvent?.recycle()
                    // Copied because the framework reuses MotionEvent objects after dispatch.
                    downEvent = MotionEvent.obtain(event)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                downEvent?.let { down ->
                    options.forEachIndexed { i, option ->
                        val downPointWasInOption = isPointInView(down.rawX, down.rawY, option)
                        val upPointIsInOption = isPointInView(event.rawX, event.rawY, option)
                        // A tap selects an option only when both the down and the up points fall
                        // inside its on-screen bounds, so sliding off an option drops the tap.
                        if (downPointWasInOption && upPointIsInOption) {
                            selectOption(i)
                            listener?.onOptionSelected(i)
                        }
                    }
                    down.recycle()
                    downEvent = null
                }
            }
        }
        return true
    }

    companion object {
        private const val defaultOptionIndex = 0

        private fun isPointInView(x: Float, y: Float, view: View?): Boolean {
            var isPointInView = false
            if (view != null) {
                val point = intArrayOf(0, 0)
                // Compares raw screen coordinates against the view's screen position, with edges
                // inclusive; a null view never contains the point.
                view.getLocationOnScreen(point)
                val left = point[0]
                val top = point[1]
                val right = left + view.width
                val bottom = top + view.height
                isPointInView = x >= left && x <= right &&
                    y >= top && y <= bottom
            }
            return isPointInView
        }
    }
}
