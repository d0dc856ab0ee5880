/*
 * Builds both buttons in code in init as text views that split the width, padded by the content
 * spacing. The owner then sets their texts and click listeners, and may call applyAlternativeStyle
 * later to restyle both at once.
 */
package velrato.android.common.presentation.widget.card.base

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.onClick
import velrato.android.common.injection.CommonInjector
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * The bottom of a card with two actions side by side, written in the accent colour; the
 * alternative style fills both buttons with the accent colour and writes them in white.
 */
class DoubleButtonActionCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    @Inject lateinit var accentColor: AccentColor

    private val leftButton = TextView(context)
    private val rightButton = TextView(context)

    init {
        // Injection must come first: the accent colour read below is a lateinit field and would
        // throw if read before it.
        CommonInjector.getViewComponent(this).inject(this)
        orientation = HORIZONTAL
        val padding = resources.getDimensionPixelSize(R.dimen.content_spacing)
        for (button in listOf(leftButton, rightButton)) {
            button.gravity = Gravity.CENTER
            button.setPadding(padding, padding, padding, padding)
            button.setTextColor(accentColor.getColor())
            // Zero width with weight 1 on both buttons gives each exactly half of the card.
            addView(button, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setLeftButtonText(@StringRes textId: Int) {
        leftButton.setText(textId)
    }

    fun setRightButtonText(@StringRes textId: Int) {
        rightButton.setText(textId)
    }

    fun setLeftButtonClickListener(listener: (View) -> Unit) {
        leftButton.onClick(listener)
    }

    fun setRightButtonClickListener(listener: (View) -> Unit) {
        rightButton.onClick(listener)
    }

    /**
     * Reads the accent colour when called; no member of this class switches the buttons back to
     * the plain style.
     */
    fun applyAlternativeStyle() {
        for (button in listOf(leftButton, rightButton)) {
            button.setBackgroundColor(accentColor.getColor())
            button.setTextColor(Color.WHITE)
        }
    }
}
