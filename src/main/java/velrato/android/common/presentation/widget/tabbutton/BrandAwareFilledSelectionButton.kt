package velrato.android.common.presentation.widget.tabbutton

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * A filter button: filled with the brand's primary colour and white text while selected, plain
 * with text in that colour otherwise. [updateSelection] applies the [selected] flag.
 */
class BrandAwareFilledSelectionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    @Inject lateinit var primaryColor: PrimaryColor

    @get:JvmName("isSelectedFilter")
    @set:JvmName("setSelectedFilter")
    var selected: Boolean = false

    init {
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).inject(this)
        }
    }

    fun updateSelection() {
        isSelected = selected
        val color = primaryColor.getColor()
        backgroundTintList = ColorStateList.valueOf(if (selected) color else Color.TRANSPARENT)
        setTextColor(if (selected) Color.WHITE else color)
    }
}
