package velrato.android.common.extensions

import android.content.Context
import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.visible() = show()

/** Hides the view without keeping its space. */
fun View.hide() {
    visibility = View.GONE
}

fun View.gone() = hide()

/** Hides the view but keeps its space in the layout. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

fun View.setOnClick(action: (View) -> Unit) = onClick(action)

/** Density-independent pixels to whole pixels on the context's screen, rounded to the nearest. */
fun Int.dpToPx(context: Context): Int = toFloat().dpToPx(context)

fun Float.dpToPx(context: Context): Int = (this * context.resources.displayMetrics.density + 0.5f).toInt()

/** Shows the view by fading it in from transparent over the duration in ms. */
fun View.fadeIn(duration: Long) {
    alpha = 0f
    show()
    animate().alpha(1f).setDuration(duration).setListener(null)
}

/** Fades the view out over the duration in ms, then hides it. */
fun View.fadeOut(duration: Long) {
    animate().alpha(0f).setDuration(duration).withEndAction {
        hide()
        alpha = 1f
    }
}
