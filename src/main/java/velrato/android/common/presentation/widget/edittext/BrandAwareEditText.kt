/*
 * Tints the edit text's background, its underline, with the brand accent colour once, when the
 * view is built.
 */
package velrato.android.common.presentation.widget.edittext

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import velrato.android.common.domain.branding.AccentColor

/**
 * A text field whose underline takes the brand's accent colour.
 */
class BrandAwareEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    init {
        // In the layout editor preview the accent colour is not looked up, and the default tint
        // stays.
        if (!isInEditMode) {
            backgroundTintList = ColorStateList.valueOf(AccentColor(context).getColor())
        }
    }
}
