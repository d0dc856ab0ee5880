package velrato.android.features.progress.presentation.screen.detail.view.graph

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.keyboard.GlobalLayoutDispatcher

/**
 * The value bubble of a progress graph: a primary and an optional secondary value, shown above the
 * point the user selected ([anchorX], [anchorY]) and kept inside its parent.
 */
class CallOut @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val primaryValue = TextView(context)
    private val secondaryValue = TextView(context)

    var callOutWidth: Int = 0
    var callOutHeight: Int = 0
    var anchorX: Float = 0f
    var anchorY: Float = 0f

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(primaryValue)
        addView(secondaryValue)
        secondaryValue.gone()
        viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutDispatcher(this, 1))
    }

    fun setPrimaryValue(value: String) {
        primaryValue.text = value
    }

    /** A null value hides the second line. */
    fun setSecondaryValue(value: String?) {
        secondaryValue.text = value
        if (value == null) secondaryValue.gone() else secondaryValue.visible()
    }

    fun setPosition(x: Float, y: Float) {
        anchorX = x
        anchorY = y
        updatePositionAndBoundaries(x, y)
    }

    /** Centres the call-out above (x, y), moved back inside the parent where it would stick out. */
    fun updatePositionAndBoundaries(x: Float, y: Float) {
        val parentWidth = (parent as? View)?.width ?: return
        val maxX = (parentWidth - callOutWidth).coerceAtLeast(0).toFloat()
        this.x = (x - callOutWidth / 2f).coerceIn(0f, maxX)
        this.y = (y - callOutHeight).coerceAtLeast(0f)
    }
}
