/*
 * Outlined button widget with an optional icon and label whose stroke, icon tint and text color
 * switch between a secondary text color and an active color. Construction reads the styled
 * attributes, fills the inflated binding and starts in the unchecked color. Clicks go through the
 * companion helper, which updates the state through setButtonState and then reports the resulting
 * state to the listener. setChecked sets the state from code without notifying anyone.
 */
package velrato.android.virtuagym.presentation.widget.outlinedimagebutton

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.extensions.getStyleable
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.WidgetSelectableOutlinedImageButtonBinding
import java.util.Locale

class SelectableOutlinedImageButton(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Inflates the layout into this view and attaches it on first access, which happens during
     * init, so every later binding use sees the same children.
     */
    private val binding: WidgetSelectableOutlinedImageButtonBinding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetSelectableOutlinedImageButtonBinding.inflate(LayoutInflater.from(this.context), this, true)
    }

    var icon: Drawable? = null
    private var checked = false
    var toggleable = false
    private var text: String? = null
    private var activeColor = R.color.accent
    var textSize = 0f
    private var checkChangedListener: OnCheckChangedListener? = null
    var allCaps = false
    var maxLines = 0

    init {
        // Styleable indices: 0 active stroke color, 1 all caps, 2 toggleable, 3 text size, 4 icon, 5 max lines, 6 text
        attrs.getStyleable(context, velrato.virtuagym.client.android.R.styleable.OutlinedImageButton) {
            text = getString(6)
            maxLines = getInt(5, 0)
            icon = getDrawable(4)
            // The default is the accent color resolved to a value, so after construction
            // activeColor holds a color value, not a resource id.
            activeColor = getInt(0, resources.getColor(R.color.accent))
            toggleable = getBoolean(2, false)
            textSize = getDimension(3, 0f)
            allCaps = getBoolean(1, false)
        }

        // Only a supplied drawable makes the icon visible and tints it with the secondary color.
        icon?.let {
            binding.icon.setImageDrawable(it)
            binding.icon.visibility = View.VISIBLE
            binding.icon.setColorFilter(resources.getColor(R.color.fg_text_secondary))
        }

        text?.let { text ->
            binding.textView.text = if (allCaps) text.uppercase(Locale.getDefault()) else text
        }
        // Zero or negative attribute values leave the layout's own maxLines and text size in
        // place; the size is applied in pixels because getDimension has already converted it.
        if (maxLines > 0) binding.textView.maxLines = maxLines
        if (textSize > 0) binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        setColor(resources.getColor(R.color.fg_text_secondary))
    }

    /**
     * Checking always succeeds, but unchecking happens only when toggleable; otherwise a checked
     * button stays checked and keeps the active color on repeated clicks.
     */
    private fun setButtonState(pChecked: Boolean) {
        if (pChecked) {
            checked = pChecked
            setColor(activeColor)
        } else if (toggleable) {
            checked = pChecked
            setColor(resources.getColor(R.color.fg_text_secondary))
        }
    }

    /**
     * Unlike setButtonState, this ignores toggleable and never calls the listener.
     */
    fun setChecked(pChecked: Boolean) {
        checked = pChecked
        if (checked) {
            setColor(activeColor)
        } else {
            setColor(resources.getColor(R.color.fg_text_secondary))
        }
    }

    /**
     * Requires the button background to be a GradientDrawable, or the cast throws; the stroke
     * width comes from the dimension resource, truncated to whole pixels.
     */
    private fun setColor(color: Int) {
        val background = binding.button.background as GradientDrawable
        background.setStroke(resources.getDimension(R.dimen.outlined_button_stroke_width).toInt(), color)
        binding.icon.setColorFilter(color)
        binding.textView.setTextColor(color)
    }

    /**
     * Takes effect only at the next color change; the current appearance is not repainted.
     */
    fun setActiveColor(activeColor: Int) {
        this.activeColor = activeColor
    }

    /**
     * Each call replaces the click handler, and the click passes the listener given here rather
     * than reading the stored field.
     */
    fun setOnCheckedChangeListener(pListener: OnCheckChangedListener) {
        checkChangedListener = pListener
        binding.button.setOnClickListener {
            handleToggleClick(this, pListener)
        }
    }

    /**
     * Uses allCaps as it is at call time, uppercasing with the default locale.
     */
    fun setText(text: String) {
        binding.textView.text = if (allCaps) text.uppercase(Locale.getDefault()) else text
    }

    interface OnCheckChangedListener {
        fun onCheckChanged(checked: Boolean)
    }

    companion object {
        private fun handleToggleClick(button: SelectableOutlinedImageButton, listener: OnCheckChangedListener) {
            // The listener gets the state after the update, so a checked button that is not
            // toggleable reports true again on every click.
            button.setButtonState(!button.checked)
            listener.onCheckChanged(button.checked)
        }
    }
}
