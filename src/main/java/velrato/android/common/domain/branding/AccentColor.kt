package velrato.android.common.domain.branding

import android.content.Context
import androidx.annotation.ColorInt
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** The primary club's accent colour, used for buttons and highlights. */
class AccentColor : BrandColor {

    @Inject
    constructor(context: Context) : super(context, "primary_club.accent_color", R.color.accent)

    constructor(@ColorInt color: Int) : super(color)

    fun getAccentColor(): Int = getColor()

    /** The accent colour as the background of a control (normal, pressed and focused alike). */
    fun asBgColorOnFocused(): Int = getColor()

    /** The accent colour used as a text colour (action texts on white cards). */
    val textColor: Int
        get() = getColor()
}
