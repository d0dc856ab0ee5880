/*
 * A bordered text filter button that has a selected look and an unselected look. The `selected`
 * flag holds the state. select and deselect set it and restyle at once when the view is visible,
 * while onDraw reapplies updateStyle on every draw, so the look catches up with the flag even when
 * the field is written directly. The selected look takes its border and text colour from the
 * injected PrimaryColor, and the unselected look uses fixed resource colours.
 */
package velrato.android.common.presentation.widget.filterbutton

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.toPx
import velrato.android.common.injection.CommonInjector
import velrato.android.features.common.databinding.WidgetFilterButtonBinding
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class BrandAwareFilterButton : FrameLayout {
    /**
     * Filled by the view component in both constructors, except in the layout editor, where
     * injection is skipped.
     */
    @Inject
    lateinit var primaryColor: PrimaryColor

    @JvmField
    var selected = false
    /**
     * Inflated on first use and attached to this frame, so the child views exist from the first
     * read of text or the first style update.
     */
    private val binding: WidgetFilterButtonBinding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetFilterButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context) : super(context) {
        // Without a background of its own the frame would skip onDraw, which applies the style.
        setWillNotDraw(false)
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).inject(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {
        setWillNotDraw(false)
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).inject(this)
        }
    }

    /** The button's label, as the screens set it. */
    var text: CharSequence
        get() = binding.title.text
        set(value) = setText(value.toString())

    fun setText(text: String) {
        binding.title.setText(text)
    }

    fun setText(@StringRes textResId: Int) {
        binding.title.setText(resources.getString(textResId))
    }

    /**
     * Expects the container's background to be a RippleDrawable whose first layer is a
     * GradientDrawable. The stroke is changed in place on that layer, 1 dp wide converted to
     * pixels, together with the text colour and font weight.
     */
    fun updateStyle() {
        if (selected) {
            val brandColor = primaryColor.getColor()
            val drawable =
                ((binding.container.background as RippleDrawable).getDrawable(0) as GradientDrawable)
            drawable.setStroke(1.toPx(context), brandColor)
            binding.title.setTextColor(brandColor)
            binding.title.typeface = ResourcesCompat.getFont(context, R.font.sofia_pro_semi_bold)
        } else {
            val defaultColor = ContextCompat.getColor(context, R.color.grey_neutral_300)
            val drawable =
                ((binding.container.background as RippleDrawable).getDrawable(0) as GradientDrawable)
            drawable.setStroke(1.toPx(context), defaultColor)
            binding.title.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.fg_text_primary
                )
            )
            binding.title.typeface = ResourcesCompat.getFont(context, R.font.sofia_pro_regular)
        }
    }

    fun select() {
        selected = true
        // A hidden button is not restyled here; the next onDraw applies the flag once the button
        // is drawn.
        if (visibility == VISIBLE) {
            updateStyle()
        }
    }

    fun deselect() {
        selected = false
        if (visibility == VISIBLE) {
            updateStyle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        updateStyle()
    }
}
