/*
 * Provides a tappable card row with one text label, a chevron and a bottom button. Both
 * constructors inject the branding colors and then apply the accent text color, which is also the
 * first access to the binding and so inflates the layout.
 */
package velrato.android.common.presentation.widget.card.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.show
import velrato.android.common.injection.CommonInjector
import velrato.android.features.common.databinding.WidgetActionCardBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class ActionCard : ConstraintLayout {
    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var primaryColor: PrimaryColor

    /**
     * This is inflated on first access and attached to this view. The constructors reach it
     * through setTextColor, so the children exist before any other setter runs.
     */
    private val binding: WidgetActionCardBinding by lazy(LazyThreadSafetyMode.NONE) { WidgetActionCardBinding.inflate(LayoutInflater.from(context), this, true) }
    var usePrimaryColor: Boolean = false

    constructor(context: Context) : super(context) {
        CommonInjector.getViewComponent(this).inject(this)
        setTextColor(accentColor.textColor)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        CommonInjector.getViewComponent(this).inject(this)
        setTextColor(accentColor.textColor)
    }

    fun setText(@StringRes textId: Int) {
        binding.actionCardText.setText(textId)
    }

    fun setText(text: String) {
        binding.actionCardText.text = text
    }

    fun hideChevron() {
        binding.chevron.hide()
    }

    fun showChevron() {
        binding.chevron.show()
    }

    /**
     * The listener is attached to the bottom button, not to the whole card, and the button is then
     * marked clickable explicitly.
     */
    fun setCardClickListener(listener: (View) -> Unit) {
        binding.bottomActionButton.onClick(listener)
        binding.bottomActionButton.isClickable = true
    }

    /**
     * The value goes straight to TextView.setTextColor, so it must be a resolved color int, not a
     * resource id.
     */
    fun setTextColor(colorId: Int) {
        binding.actionCardText.setTextColor(colorId)
    }

    fun setTextGravityAlignment(gravitiyAlignment: Int) {
        binding.actionCardText.gravity = gravitiyAlignment
    }
}
