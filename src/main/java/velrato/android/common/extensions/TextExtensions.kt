package velrato.android.common.extensions

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.method.LinkMovementMethod
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.text.HtmlCompat
import velrato.android.common.data.Language
import java.math.BigDecimal
import java.math.RoundingMode

/** Runs [action] when the keyboard's action key for [imeAction] is pressed in this field. */
private fun TextView.onImeAction(imeAction: Int, action: () -> Unit) {
    imeOptions = imeAction
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == imeAction) {
            action()
            true
        } else {
            false
        }
    }
}

/** The keyboard shows "done" for this field, which runs [action]; a layout without the field does nothing. */
fun TextView?.onDoneAction(action: () -> Unit) {
    this?.onImeAction(EditorInfo.IME_ACTION_DONE, action)
}

fun TextView.onNextAction(action: () -> Unit) = onImeAction(EditorInfo.IME_ACTION_NEXT, action)

fun TextView.onKeyboardNext(action: () -> Unit) = onNextAction(action)

/** A number field that selects its whole value when focused, so typing replaces it. */
fun TextView.initInputField() {
    setSelectAllOnFocus(true)
    imeOptions = imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI
}

/** Shows the HTML text with working links. */
fun TextView.setHtmlText(html: String) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    movementMethod = LinkMovementMethod.getInstance()
}

/** Shows text with simple HTML formatting (bold, line breaks) and links. */
fun TextView.setFormattedText(formatted: String) = setHtmlText(formatted.replace("\n", "<br>"))

fun String.lowerCased(): String = lowercase(Language.getLocale())

/** The number rounded half up to [decimals] places, without trailing zeros. */
fun Number.roundToFormattedString(decimals: Int): String =
        BigDecimal(toString()).setScale(decimals, RoundingMode.HALF_UP).toDouble().formatTrimmed(decimals)

/** The number with exactly [decimals] places. */
fun Number.toStringWithDecimals(decimals: Int): String =
        String.format(Language.getLocale(), "%.${decimals}f", this.toDouble())

/** Colours the drawable's pixels with [color], keeping their shape. */
fun Drawable.applyColorFilter(color: Int) {
    colorFilter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        BlendModeColorFilter(color, BlendMode.SRC_ATOP)
    } else {
        @Suppress("DEPRECATION")
        PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}

fun Drawable.setColorFilterCompat(color: Int) = applyColorFilter(color)

fun Drawable.applyColor(color: Int) = applyColorFilter(color)

fun Drawable.setTintCompat(color: Int): Drawable = tint(color)

fun Drawable.tintDrawable(color: Int): Drawable = tint(color)
