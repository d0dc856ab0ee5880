/*
 * Builds a navigation-style settings row with an optional tinted icon, a title, an optional
 * subtitle, a chevron and an error message. init reads the XML attributes into the public fields,
 * injects the primary color, then applies those fields to the child views once. Later changes go
 * through the setters rather than the fields.
 */
package velrato.android.virtuagym.presentation.widget.settings

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.getStyleable
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.show
import velrato.android.virtuagym.data.injection.Injector
import velrato.virtuagym.client.android.R
import velrato.virtuagym.client.android.databinding.WidgetSettingsNavigationBinding
import javax.inject.Inject

class SettingsNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding: WidgetSettingsNavigationBinding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetSettingsNavigationBinding.inflate(LayoutInflater.from(this.context), this, true)
    }

    /**
     * These fields are read only in init, so assigning them afterwards does not change the views.
     */
    @JvmField var showChevron: Boolean = true
    @JvmField var icon: Drawable? = null
    @JvmField var title: String? = null
    @JvmField var subtitle: String? = null

    @Inject lateinit var primaryColor: PrimaryColor

    init {
        attrs.getStyleable(this.context, R.styleable.SettingsNavigationView) {
            icon = getDrawable(0)
            title = getString(3)
            subtitle = getString(2)
            showChevron = getBoolean(1, true)
        }

        // Injection must come before the icon tint below reads primaryColor, or the lateinit
        // access throws.
        Injector.get(this).inject(this)

        if (icon != null) {
            binding.icon.setImageDrawable(icon)
            // SRC_ATOP paints the primary color only over the drawable's opaque pixels, so the
            // icon keeps its shape.
            binding.icon.setColorFilter(primaryColor.color, PorterDuff.Mode.SRC_ATOP)
            binding.icon.show()
        } else {
            binding.icon.hide()
        }

        // A null or empty title leaves whatever text the layout already holds.
        if (!title.isNullOrEmpty()) {
            binding.title.text = title
        }

        if (!subtitle.isNullOrEmpty()) {
            binding.subtitle.text = subtitle
            binding.subtitle.show()
        } else {
            binding.subtitle.hide()
        }

        if (showChevron) {
            binding.chevron.show()
        } else {
            binding.chevron.hide()
        }

    }

    /**
     * Dims or restores the icon, title, subtitle and chevron together; the error message keeps its
     * opacity.
     */
    private fun setAlphaAllForViews(alpha: Float) {
        binding.icon.alpha = alpha
        binding.title.alpha = alpha
        binding.subtitle.alpha = alpha
        binding.chevron.alpha = alpha
    }

    fun disable() {
        isClickable = false
        setAlphaAllForViews(0.25f)
    }

    fun enable() {
        isClickable = true
        setAlphaAllForViews(1f)
    }

    fun setSubtitle(string: String) {
        binding.subtitle.text = string
        binding.subtitle.show()
    }

    /**
     * Exposes the icon view itself, so callers can change it beyond what setNavigationIcon does.
     */
    val navigationIcon: ImageView
        get() = binding.icon

    fun setNavigationIcon(drawable: Drawable) {
        binding.icon.setImageDrawable(drawable)
        binding.icon.show()
    }

    fun setErrorMessage(message: String) {
        binding.errorMessage.show()
        binding.errorMessage.text = message
    }

    fun hideErrorMessage() {
        binding.errorMessage.hide()
    }

}
