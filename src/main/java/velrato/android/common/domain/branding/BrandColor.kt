package velrato.android.common.domain.branding

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import velrato.android.common.VelratoAppBase

/**
 * A colour of the primary club's brand: the club's colour as stored in the prefs ("#RRGGBB" or
 * "#AARRGGBB"), or the app's own colour resource when the club has none or it can't be parsed.
 */
abstract class BrandColor(private val context: Context, private val prefKey: String, private val defaultColorRes: Int) {

    fun getColor(): Int {
        val stored = VelratoAppBase.prefs.getNullableString(prefKey)
        if (!stored.isNullOrBlank()) {
            try {
                return Color.parseColor(if (stored.startsWith("#")) stored else "#$stored")
            } catch (e: IllegalArgumentException) {
                // unparsable club colour: the app's own colour is used
            }
        }
        return ContextCompat.getColor(context, defaultColorRes)
    }

    @get:JvmName("colorValue")
    val color: Int
        get() = getColor()

    fun argb(): Int = getColor()
}
