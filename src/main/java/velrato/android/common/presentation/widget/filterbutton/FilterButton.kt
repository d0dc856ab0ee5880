package velrato.android.common.presentation.widget.filterbutton

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * A button of a filter bar that is either active (its filter narrows the list) or not; an active
 * button is drawn in the accent colour, an inactive one in the text colour.
 */
class FilterButton : AppCompatButton {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    var isActive = false
        private set

    fun activate() {
        isActive = true
        isSelected = true
        setTextColor(ContextCompat.getColor(context, R.color.accent))
    }

    fun deactivate() {
        isActive = false
        isSelected = false
        setTextColor(ContextCompat.getColor(context, R.color.fg_text_primary))
    }
}
