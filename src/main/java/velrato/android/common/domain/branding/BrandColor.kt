package velrato.android.common.domain.branding

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import velrato.android.common.VelratoAppBase

/**
 * A colour of the primary club's brand: the club's colour as stored in the prefs ("#RRGGBB" or
 * "#AARRGGBB"), or the app's own colour resource when the club has none or it can't be parsed.
 * A brand colour made from a colour value always gives that value.
 */
abstract class BrandColor private constructor(
        private val context: Context?,
        private val prefKey: String,
        private val defaultColorRes: Int,
        private val fixedColor: Int?
) {

    constructor(context: Context, prefKey: String, defaultColorRes: Int) : this(context, prefKey, defaultColorRes, null)

    constructor(color: Int) : this(null, "", 0, color)

    fun getColor(): Int {
        fixedColor?.let { return it }
        val stored = VelratoAppBase.prefs.getNullableString(prefKey)
        if (!stored.isNullOrBlank()) {
            try {
                return Color.parseColor(if (stored.startsWith("#")) stored else "#$stored")
            } catch (e: IllegalArgumentException) {
                // unparsable club colour: the app's own colour is used
            }
        }
        return ContextCompat.getColor(context!!, defaultColorRes)
    }

    @get:JvmName("colorValue")
    val color: Int
        get() = getColor()

    fun argb(): Int = getColor()

    fun get(): Int = getColor()

    operator fun invoke(): Int = getColor()
}
