/*
 * A vertical custom view that shows a cardio activity's editable figures as tappable rectangles,
 * with an optional rest row underneath. Each call to bind clears the children and rebuilds them:
 * it picks either a three-part row (duration, distance, speed) or a single duration rectangle,
 * sizes them from the measured width, then may add the rest row. Each tap is wrapped in a
 * CardioClickListener carrying an action constant and this view. Because every size comes from
 * measuredWidth, bind expects the view to have been measured already.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.extensions.formatTrimmed
import velrato.android.common.extensions.makeVisible
import velrato.android.features.ui.activity.databinding.WidgetActivityEditRectangleBinding
import velrato.android.features.ui.activity.databinding.WidgetActivityEditRestBinding
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

public class CardioDataCollectionView : LinearLayout {

    /**
     * Vertical orientation stacks the rectangle row above the rest row. Injection fills
     * durationFormatter, which bind needs before it can format durations.
     */
    public constructor(context: Context, attr: AttributeSet) : super(context, attr) {

        this.orientation = LinearLayout.VERTICAL
        InjectorActivityUI.getComponent(this).injectCardioDataCollectionView(this)
    }

    @Inject
    public lateinit var durationFormatter: DurationFormatter

    /**
     * bind replaces this with its argument on every call.
     */
    @JvmField
    public var listener: Listener? = null

    private val dividerSpacing by lazy {
        context.resources.getDimensionPixelSize(R.dimen.divider_spacing_small)
    }

    /**
     * The height is recomputed on each read as one fifth of the width left after four divider
     * gaps. For example, a width of 1000 with a spacing of 10 gives (1000 - 40) / 5 = 192.
     */
    private val topRowHeight: Int
        get() {
            val maxRows = 5
            val maxDividerSpaces = maxRows - 1
            return (measuredWidth - dividerSpacing * maxDividerSpaces) / maxRows
        }

    private var clickEnabled = true

    private fun createRectangle(): WidgetActivityEditRectangleBinding {
        return WidgetActivityEditRectangleBinding.inflate(LayoutInflater.from(context), this, false)
    }

    public fun bind(data: ActivityEditableData, listener: Listener) {
        // Clicks are turned off only when the flow is read-only and its mode is 0. A read-only
        // flow with any other mode stays clickable.
        clickEnabled = !data.flowConfig.isReadOnly || data.flowConfig.mode != 0

        this.listener = listener
        // Clearing first keeps repeated binds from stacking extra rows.
        removeAllViews()

        // An activity that has an origin and zero distance and zero speed is treated as
        // duration-only. It gets the single rectangle even when the definition has rest.
        val originActivityWithoutDurationMode = data.activityInfo.origin != null && data.distance.value == 0.0f && data.speed.value == 0.0f
        val totalAmountOfRectangles = if (data.definitionInfo.hasRest && !originActivityWithoutDurationMode) 3 else 1
        // Integer division sets the width. Three rectangles across 1000 with a spacing of 10 give
        // (1000 - 20) / 3 = 326, and one rectangle gets the full width.
        val rectangleWidth = ((measuredWidth - (totalAmountOfRectangles - 1) * dividerSpacing) / totalAmountOfRectangles)

        val rowLayout = LinearLayout(context)

        if (data.definitionInfo.hasRest && !originActivityWithoutDurationMode) {
            val durationBinding = createRectangle()
            durationBinding.root.apply {
                // The cast holds because inflating with this LinearLayout as the parent, without
                // attaching, gives the root LinearLayout.LayoutParams.
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    width = rectangleWidth
                    marginEnd = dividerSpacing
                }
                // A rounded start, a plain middle and a rounded end make the three rectangles read
                // as one segmented bar.
                setBackgroundResource(R.drawable.rectangle_rounded_start)
            }
            durationBinding.amount.text = durationFormatter.formatInSeconds(data.duration, DurationFormatter.DurationFormat.VERY_SHORT)
            durationBinding.label.text = context.getString(R.string.duration)
            if (clickEnabled) {
                durationBinding.root.setOnClickListener(CardioClickListener(this, CardioClickListener.ACTION_CLICK_DURATION))
            }
            rowLayout.addView(durationBinding.root)

            val disntanceRectangle = createRectangle()
            disntanceRectangle.root.apply {
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    width = rectangleWidth
                    marginEnd = dividerSpacing
                }
            }

            // Any distance that is not above zero shows "-". Otherwise the value is trimmed to two
            // decimals and followed by its unit name.
            disntanceRectangle.amount.text = if (data.distance.value > 0.0f) {
                data.distance.value.formatTrimmed(2) + " " + resources.getString(data.distance.unit.nameResId)
            } else {
                "-"
            }
            disntanceRectangle.label.text = resources.getString(R.string.distance)
            disntanceRectangle.root.setBackgroundResource(R.drawable.rectangle)
            if (clickEnabled) {
                disntanceRectangle.root.setOnClickListener(CardioClickListener(this, CardioClickListener.ACTION_CLICK_DISTANCE))
            }
            rowLayout.addView(disntanceRectangle.root)

            val speedRectangle = createRectangle()
            speedRectangle.root.apply {
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    // Speed is the last rectangle, so it gets no end margin.
                    width = rectangleWidth
                }
            }
            // Speed uses the same rule as distance, but with one decimal.
            speedRectangle.amount.text = if (data.speed.value > 0.0f) {
                data.speed.value.formatTrimmed(1) + " " + resources.getString(data.speed.unit.nameResId)
            } else {
                "-"
            }
            speedRectangle.label.text = resources.getString(R.string.speed)
            speedRectangle.root.setBackgroundResource(R.drawable.rectangle_rounded_end)
            if (clickEnabled) {
                speedRectangle.root.setOnClickListener(CardioClickListener(this, CardioClickListener.ACTION_CLICK_SPEED))
            }
            rowLayout.addView(speedRectangle.root)
        } else {
            val durationBinding = createRectangle()
            durationBinding.root.apply {
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    width = rectangleWidth
                }
                // The lone rectangle is rounded on every corner and has no divider margin.
                setBackgroundResource(R.drawable.rectangle_rounded_all_small)
            }
            durationBinding.amount.text = durationFormatter.formatInSeconds(data.duration, DurationFormatter.DurationFormat.VERY_SHORT)
            durationBinding.label.text = context.getString(R.string.duration)
            if (clickEnabled) {
                durationBinding.root.setOnClickListener(CardioClickListener(this, CardioClickListener.ACTION_CLICK_DURATION))
            }
            rowLayout.addView(durationBinding.root)
        }

        addView(rowLayout, LayoutParams(LayoutParams.MATCH_PARENT, topRowHeight))

        // The rest row depends only on the activity being editable and having no origin, not on
        // hasRest.
        if (!data.flowConfig.isReadOnly && data.activityInfo.origin == null) {
            // The lazy value is read right away, so the binding is inflated once, on the next
            // line.
            val restBinding by lazy(LazyThreadSafetyMode.NONE) {
                WidgetActivityEditRestBinding.inflate(LayoutInflater.from(context), this, false)
            }

            // The rest row is at least half as tall as the top row.
            restBinding.root.minimumHeight = topRowHeight / 2
            restBinding.icon.makeVisible()
            restBinding.amount.text = resources.getString(R.string.rest_as_unit, data.restValue)
            restBinding.amount.makeVisible()
            if (clickEnabled) {
                restBinding.root.setOnClickListener(CardioClickListener(this, CardioClickListener.ACTION_CLICK_REST))
            }
            addView(restBinding.root)
        }
    }

    /**
     * There is one callback per tappable area. Which one a tap reaches is chosen by the action
     * constant passed to CardioClickListener.
     */
    public interface Listener {
        public fun onDurationClicked()
        public fun onDistanceClicked()
        public fun onSpeedClicked()
        public fun onRestClicked()
    }

    public companion object

}
