/*
 * A custom LinearLayout for the strength part of the activity editor. It inflates its own binding,
 * gets keyboard helpers and an accent color by injection, and forwards add-set clicks and slider
 * drags and choices to a Listener. setData must be called before any of those events fire, because
 * listener is lateinit and reading it earlier throws. updateSets keeps the set rows in line with
 * the data: it reuses rows by index, appends new ones, then posts the add/remove button update.
 */
package velrato.android.virtuagym.presentation.screen.activity.editor.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.dpToPx
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.fadeOut
import velrato.android.common.extensions.onClick
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.widget.slider.SliderView
import velrato.android.ui.activity.presentation.screen.activity.editor.view.ActivityEditorStrengthView
import velrato.android.ui.activity.presentation.screen.activity.editor.view.StrengthSetRowView
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.AdjustResizeKeyboardScrollViewHelper
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.StrengthEditorViewBinding
import javax.inject.Inject

class StrengthEditorView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    @Inject
    lateinit var softKeyboardController: SoftKeyboardController

    @Inject
    lateinit var keyboardHelper: AdjustResizeKeyboardScrollViewHelper

    @Inject
    lateinit var accentColor: AccentColor

    /**
     * The binding is inflated with this view as parent and attached, so its first use in init adds
     * the layout. The NONE mode does no locking, so the binding must be touched from one thread
     * only.
     */
    private val binding: StrengthEditorViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        StrengthEditorViewBinding.inflate(LayoutInflater.from(this.context), this, true)
    }

    interface Listener {
        fun onSliderTouchStarted()
        fun onSliderTouchEnded()
        fun onAddSetClicked()
        fun onSliderValueChanged(index: Int)
    }

    private lateinit var listener: Listener

    init {
        // Injection runs first so that accentColor is set before the stroke below reads it.
        Injector.viewComponent(this).inject(this)
        binding.addSetButtonBackground.onClick { listener.onAddSetClicked() }

        // Outline the add set button with a dashed stroke in the accent color.
        binding.addSetButtonBackground.background.let { background ->
            // The first layer of the ripple background holds the button's shape.
            val drawable = (background as RippleDrawable).getDrawable(0) as GradientDrawable
            // Gives a 1dp stroke drawn as 3dp dashes with 3dp gaps; the arguments are width,
            // color, dash width and dash gap.
            drawable.setStroke(1.dpToPx(context), accentColor.getColor(), 3.dpToPx(context).toFloat(), 3.dpToPx(context).toFloat())
        }

        binding.optionsSliderView.setListener(object : SliderView.Listener {

            override fun onDragStarted() {
                listener.onSliderTouchStarted()
            }

            override fun onDragIdle() {
                listener.onSliderTouchEnded()
            }

            override fun onOptionSelected(index: Int) {
                listener.onSliderValueChanged(index)
            }
        })
    }

    val addSetButton get() = binding.addSetButton

    val setsContainer get() = binding.setsContainer

    fun showAddSetButton() {
        binding.addSetButton.fadeIn()
    }

    fun focusSet(index: Int) {
        val container = binding.setsContainer
        // Posting runs the focus on a later turn of the main looper, after the work queued before
        // it.
        container.post { container.focusSet(index) }
    }

    fun hideAddSetButton() {
        binding.addSetButton.fadeOut()
    }

    /**
     * Stores the listener. When the activity is not timed or has not been performed, it also moves
     * the slider column's room over to the amount label.
     */
    fun setData(data: ActivityEditableData, listener: Listener) {
        this.listener = listener

        if (data.activity.isTimed.not() || data.hasPerformed.not()) {
            // Without the slider, let the amount label take the full width.
            val params = binding.setAmountLabel.layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = 0
            params.marginEnd = 0

            // A guideline at 100% sits at the right edge, so the column right of middle gets no
            // width.
            binding.middle.setGuidelinePercent(1f)

        }
    }

    /**
     * Only rebinds or appends; rows beyond data.sets.size stay as they are. For example, with 3
     * existing rows and 4 sets, rows 0 to 2 are rebound and row 3 is added.
     */
    fun updateSets(data: ActivityEditableData, listener: ActivityEditorStrengthView.Listener) {
        setsContainer.let { container ->
            container.data = data
            container.listener = listener
            // Rebind the existing set rows and add rows for new sets.
            data.sets.forEachIndexed { index, set ->
                if (index < container.childCount) {
                    (container.getChildAt(index) as StrengthSetRowView).bind(index)
                } else {
                    // Only add newly added set rows.
                    container.addView(
                        StrengthSetRowView(container.context, index, container.data.sets, container.data.isWeightVisible, container.rowListener)
                    )
                }
            }
            // Deferred so that it runs after every row has been rebound or added in this call.
            container.post(container::updateAddRemoveButtonVisibility)
        }
    }

    fun setAmountLabel(timeBased: Boolean) {
        binding.setAmountLabel.setText(if (timeBased) R.string.seconds_as_text else R.string.reps_as_text_short)
    }

    fun setInitialSliderType(timeBased: Boolean) {
        // Index 1 selects time and 0 selects reps, in the order of the label list passed
        // alongside.
        binding.optionsSliderView.setOptions(if (timeBased) 1 else 0, listOf(R.string.reps_as_text_short, R.string.time))
    }
}
