package velrato.android.ui.activity.presentation.screen.activity.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintSet
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.features.ui.activity.databinding.WidgetActivityEditRectangleBinding
import velrato.android.features.ui.activity.databinding.WidgetActivityEditRestBinding
import velrato.android.features.ui.activity.databinding.WidgetStrengthSetCollectionAddBinding
import velrato.android.virtuagym.pro.gymnasium.R
import kotlin.math.min

/**
 * Horizontal scrollable collection of stacked rectangle views
 * Top row represents sets
 * Bottom row represents rest between sets
 */
@StabilityInferred(parameters = 0)
class StrengthSetCollectionView : HorizontalScrollView {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Listener which is notified about certain interactions within the set collection.
     */
    interface Listener {

        /**
         * Called upon set rectangle click.
         *
         * @param index Index of clicked set
         */
        fun onSetClicked(index: Int)

        /**
         * Called upon rest rectangle click.
         *
         * @param index Index of clicked set
         */
        fun onRestClicked(index: Int)

        /**
         * Called upon add set button click
         */
        fun onAddSetClicked()
    }

    /**
     * Holds two stacked rows: the set rectangles on top and the rest rectangles below.
     */
    private lateinit var scrollContainer: LinearLayout
    private val dividerSpacing by lazy {
        context.resources.getDimensionPixelSize(R.dimen.strength_set_divider_spacing)
    }
    /**
     * Measured once in the constructor, so later changes to the padding are not picked up.
     */
    private val horizontalPadding: Int
    var sets = listOf<StrengthSet>()
    var listener: Listener? = null
    private var showWeight = true
    var showAddButton = true
    private var clickable = true

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // Subtracted from measuredWidth when sizing items; with clipToPadding off, content can
        // scroll into the padding.
        horizontalPadding = paddingStart + paddingEnd
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        clipToPadding = false
        scrollContainer = LinearLayout(context)

        // Width depends on rectangle dimension
        scrollContainer.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT
        )
        scrollContainer.orientation = LinearLayout.VERTICAL
        addView(scrollContainer)
    }

    /**
     * Calculates and returns the width of the rectangle that fits five boxes on a row.
     *
     * @param amountOfSets Amount of sets displayed
     * @param margin The size of the margin between the boxes
     * @return The width of a rectangle that should be set to squarishly fit five boxes on a row
     */
    private fun calculateItemWidth(amountOfSets: Int, margin: Int): Int {
        // With the add button, the width is always based on five slots whatever the set count. For
        // example, measuredWidth 1000, padding 40 and margin 10 give (1000 - 40 - 40) / 5 = 184.
        return if (showAddButton) {
            // Make sure that 5 sets fit squarishly, and one more add button
            (this.measuredWidth - horizontalPadding - margin * 4) / 5
        } else {
            // Make sure all sets fit as squarish as possible,
            // maximum 5 should be visible for 5+ sets.
            val amountToDivideBy = min(amountOfSets, 5)
            (this.measuredWidth - horizontalPadding - (amountToDivideBy - 1) * margin) / amountToDivideBy
        }
    }

    /**
     * Bind the list of sets to the view
     */
    fun setData(data: ActivityEditableData, listener: Listener) {
        this.showWeight = data.isWeightVisible
        this.sets = data.strengthSets
        showAddButton = !data.flowConfig.isReadOnly
        // Read-only data stays clickable only when flowConfig.mode is non-zero.
        clickable = showAddButton || data.flowConfig.mode != 0
        this.listener = listener
        // Every call rebuilds both rows from scratch, so repeated binding never stacks old views.
        scrollContainer.removeAllViews()

        // Only continue if the sets aren't empty
        if (sets.isEmpty()) {
            // Leaves the container empty, so the add button is not shown for zero sets either.
            return
        }

        // Create ui for set views
        val rectanglesRow = LinearLayout(context)
        rectanglesRow.orientation = LinearLayout.HORIZONTAL
        // Row height equals the five-slot item width, so rectangles come out square-ish. Both this
        // and the widths use measuredWidth, which is 0 before the first measure pass.
        rectanglesRow.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            (measuredWidth - horizontalPadding - dividerSpacing * 4) / 5
        )
        val amountOfSets = sets.size
        val rectangleSize = calculateItemWidth(amountOfSets, dividerSpacing)

        sets.forEachIndexed { index, set ->
            // Create set background view
            val lastSet = !showAddButton || amountOfSets >= 10
            val isLastIndex = lastSet && index == amountOfSets - 1

            val binding by lazy(LazyThreadSafetyMode.NONE) {
                WidgetActivityEditRectangleBinding.inflate(LayoutInflater.from(context), this, false)
            }
            val setView = binding.root
            val setViewLayoutParams = setView.layoutParams as LayoutParams
            setViewLayoutParams.width = rectangleSize
            if (!isLastIndex) {
                // Add spacings in between rectangles (4 spaces in between 5 items)
                setViewLayoutParams.marginEnd = dividerSpacing
            }
            setView.layoutParams = setViewLayoutParams
            val bgResource = when {
                isLastIndex && amountOfSets == 1 -> R.drawable.rectangle_rounded_all_small
                index == 0 -> R.drawable.rectangle_rounded_start
                isLastIndex -> R.drawable.rectangle_rounded_end
                else -> R.drawable.rectangle
            }
            setView.setBackgroundResource(bgResource)
            binding.amount.text =
                    "${set.amount}${set.amountType.getUnit()}"

            // StrengthSetClickListener reads this tag back as the set index, so it must stay an
            // Int.
            setView.tag = index
            if (clickable) {
                setView.setOnClickListener(StrengthSetClickListener(this, StrengthSetClickListener.ACTION_CLICK_SET))
            }
            // Show the weight label only when weight is shown
            if (showWeight) {
                binding.label.text =
                        (if (set.weight.getAmount() > 0) {
                            set.weight.getFormattedAmount()
                        } else {
                            "-" }) + " " + resources.getString(set.weight.getUnit().getNameResId())
                UIExtensionsUtils.visible(binding.label)
            } else {
                UIExtensionsUtils.gone(binding.label)
            }
            rectanglesRow.addView(setView)
        }

        // The add button appears only below ten sets, matching the lastSet rule above.
        if (showAddButton && amountOfSets < 10) { // FIXME: Constant to define max set amount
            val addSetBinding by lazy(LazyThreadSafetyMode.NONE) {
                WidgetStrengthSetCollectionAddBinding.inflate(
                        LayoutInflater.from(context), this@StrengthSetCollectionView, false)
            }
            val addSetView = addSetBinding.root
            addSetView.setBackgroundResource(
                    if (amountOfSets == 0) {
                        R.drawable.rectangle_rounded_all_small
                    } else {
                        R.drawable.rectangle_rounded_end
                    })
            if (clickable) {
                addSetView.setOnClickListener(
                        StrengthSetClickListener(this, StrengthSetClickListener.ACTION_CLICK_ADD_BUTTON))
            }
            // With fewer than five sets, the add button stretches over the empty slots. For
            // example, two sets at width 184 give an add button 184 * 3 = 552 wide. The dividers
            // between those slots are not added back.
            var macros = calculateItemWidth(amountOfSets, dividerSpacing)
            if (amountOfSets < 5) {
                macros *= 5 - amountOfSets
            }
            rectanglesRow.addView(addSetView, LayoutParams(macros, LayoutParams.MATCH_PARENT))
        }

        scrollContainer.addView(rectanglesRow)

        // Create ui for rest views
        val restRow = LinearLayout(context)
        restRow.orientation = LinearLayout.HORIZONTAL
        // Rest row height is half the set row height.
        restRow.minimumHeight = ((measuredWidth - horizontalPadding - dividerSpacing * 4) / 5) / 2

        val restSize = calculateItemWidth(amountOfSets, dividerSpacing)
        sets.forEachIndexed { index, set ->
            val lastSet = !showAddButton || amountOfSets >= 10
            val isLastIndex = lastSet && index == amountOfSets - 1
            val binding by lazy(LazyThreadSafetyMode.NONE) {
                WidgetActivityEditRestBinding.inflate(LayoutInflater.from(context), this, false)
            }
            val newRestView = binding.root
            val restViewLayoutParams = newRestView.layoutParams as LayoutParams
            restViewLayoutParams.width = restSize
            if (!isLastIndex) {
                restViewLayoutParams.marginEnd = dividerSpacing
            }
            newRestView.layoutParams = restViewLayoutParams

            val bgResource = when {
                isLastIndex && amountOfSets == 1 -> R.drawable.rectangle_rounded_all_small
                index == 0 -> R.drawable.rectangle_rounded_start
                isLastIndex -> R.drawable.rectangle_rounded_end
                else -> R.drawable.rectangle
            }
            newRestView.setBackgroundResource(bgResource)

            val restValue = "${set.restSeconds}${resources.getString(R.string.duration_seconds_veryshort)}"
            binding.amount.text = restValue
            UIExtensionsUtils.visible(binding.amount)

            if (index == 0) {
                // When the row is sized for five slots, the amount on the first rest view is
                // re-anchored to sit after the icon instead of its own end constraint.
                if (showAddButton || amountOfSets >= 5) {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(newRestView)
                    constraintSet.clear(R.id.amount, ConstraintSet.END)
                    // The target id is R.id.icon from androidx.media, not this module's R; the
                    // link only holds if the inflated layout uses that same id.
                    constraintSet.connect(
                            R.id.amount, ConstraintSet.START, androidx.media.R.id.icon, ConstraintSet.END)
                    constraintSet.applyTo(newRestView)
                }
                UIExtensionsUtils.visible(binding.icon)
            } else {
                UIExtensionsUtils.gone(binding.icon)
            }
            newRestView.tag = index
            if (clickable) {
                newRestView.setOnClickListener(StrengthSetClickListener(this, StrengthSetClickListener.ACTION_CLICK_REST))
            }
            restRow.addView(newRestView)
        }

        // The trailing rest cell is added only alongside the add button, below ten sets.
        // It has no tag and no width set from restSize.
        if (showAddButton && amountOfSets < 10) {
            val newRestView =
                    UIExtensionsUtils.inflate(this, R.layout.widget_activity_edit_rest, false)
            newRestView.setBackgroundResource(
                    if (amountOfSets == 0) {
                        R.drawable.rectangle_rounded_all_small
                    } else {
                        R.drawable.rectangle_rounded_end
                    })
            newRestView.setOnClickListener(
                    ActivityDetailClickListener(0))
            restRow.addView(newRestView)
        }
        scrollContainer.addView(restRow)
    }
}
