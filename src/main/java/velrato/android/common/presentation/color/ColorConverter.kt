package velrato.android.common.presentation.color

import android.graphics.Color
import kotlin.math.roundToInt

/**
 * Colour arithmetic for the brand colours: a colour with its opacity set to a percentage.
 */
object ColorConverter {

    /** [color] with an opacity of [alphaPercent] % (0 transparent, 100 opaque). */
    @JvmStatic
    fun withAlpha(color: Int, alphaPercent: Int): Int {
        val alpha = (alphaPercent.coerceIn(0, 100) * 255 / 100f).roundToInt()
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
    }

    @JvmStatic
    fun applyAlpha(color: Int, alphaPercent: Int): Int = withAlpha(color, alphaPercent)

    @JvmStatic
    fun adjustAlpha(color: Int, alphaPercent: Int): Int = withAlpha(color, alphaPercent)

    @JvmStatic
    fun changeAlpha(color: Int, alphaPercent: Int): Int = withAlpha(color, alphaPercent)
}
