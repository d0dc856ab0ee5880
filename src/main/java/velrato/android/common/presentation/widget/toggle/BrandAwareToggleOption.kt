/*
 * A selectable option view that paints its title with the injected primary or accent brand color
 * and white text when selected, and with off-white and the primary text color otherwise. The
 * constructor reads the color choice from the XML attributes, injects the colors and paints once.
 * select() stores the state and callback, then repaints. A tap on the click overlay selects the
 * option and runs the stored callback. The overlay is shown only while the option is unselected.
 */
package velrato.android.common.presentation.widget.toggle

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.applyColor
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.show
import velrato.android.common.extensions.usesPrimaryColor
import velrato.android.common.injection.CommonInjector
import velrato.android.features.common.databinding.WidgetBrandAwareToggleBinding
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

/**
 * A toggle option colored with the brand's primary or accent color when selected.
 */
@StabilityInferred(parameters = 0)
class BrandAwareToggleOption : FrameLayout {

    /**
     * Set by each select() call and run after an overlay tap; null means a tap only changes the
     * selection.
     */
    private var callback: (() -> Unit)? = null

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var accentColor: AccentColor

    /**
     * Read from the attributes once in the constructor; chooses between the primary and accent
     * color for the selected state.
     */
    private var usePrimaryColor = true
    private var selected = false
    /**
     * Kept as the inverse of the selected flag by select(), so only an unselected option can be
     * tapped.
     */
    private var overlayEnabled = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        usePrimaryColor = context.usesPrimaryColor(attrs)

        // In the layout editor, injection, painting and click wiring are all skipped. The lateinit
        // colors stay unset there, so applyColors() must not run.
        if (!isInEditMode) {
            CommonInjector.getComponent(this).inject(this)
            applyColors()

            // Passes the stored callback back into select() so it is kept for the next call.
            // select() hides the overlay, so the option cannot be tapped again until it is
            // deselected.
            binding.clickOverlay.setOnClickListener {
                select(selected = true, callback = callback)
                callback?.invoke()
            }
        }
    }

    /**
     * Inflated on first use, normally the applyColors() call in the constructor. The root is
     * attached manually because inflate is told not to attach.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetBrandAwareToggleBinding.inflate(LayoutInflater.from(context), this, false).also { addView(it.root) }
    }

    /**
     * Example: selected with usePrimaryColor false gives the accent color background and white
     * text. Unselected ignores both brand colors.
     */
    private fun applyColors() {
        val background: Int
        val text: Int
        if (selected) {
            background = if (usePrimaryColor) {
                primaryColor.getColor()
            } else {
                accentColor.getColor()
            }
            text = Color.WHITE
        } else {
            background = ContextCompat.getColor(context, R.color.off_white)
            text = ContextCompat.getColor(context, R.color.fg_text_primary)
        }

        // Mutating before tinting keeps the color change from spreading to other views that share
        // the same background drawable.
        binding.optionTitle.background.mutate().applyColor(background)
        binding.optionTitle.setTextColor(text)
        if (overlayEnabled) {
            binding.clickOverlay.show()
        } else {
            binding.clickOverlay.hide()
        }
    }

    /**
     * Marks the option as selected or not.
     */
    fun select(selected: Boolean, callback: (() -> Unit)?) {
        this.selected = selected
        if (selected) {
            overlayEnabled = false
        } else {
            overlayEnabled = true
        }

        this.callback = callback

        applyColors()
    }

    fun setText(text: String) {
        binding.optionTitle.text = text
    }
}
