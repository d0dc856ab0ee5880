package velrato.android.common.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewbinding.ViewBinding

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
fun View.fadeIn(duration: Long = 300) {
    alpha = 0f
    show()
    animate().alpha(1f).setDuration(duration).setStartDelay(0).setListener(null)
}

/** Fades the view out over the duration in ms, starting after [delay] ms, then hides it. */
fun View.fadeOut(duration: Long = 300, delay: Long = 0) {
    animate().alpha(0f).setDuration(duration).setStartDelay(delay).withEndAction {
        hide()
        alpha = 1f
    }
}

fun View.makeInvisible() = invisible()

/** This value, kept within [min] and [max]. */
fun Float.clamp(min: Float, max: Float): Float = clamp(this, min, max)

fun View.enable() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}

fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View =
        LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

/** Inflates a view binding into this parent (not attached) when it is first used. */
fun <T : ViewBinding> ViewGroup.viewBinding(inflate: (LayoutInflater, ViewGroup, Boolean) -> T): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE) { inflate(LayoutInflater.from(context), this, false) }

/** Reads the styleable's attributes of a custom view in the block, then recycles them. */
fun AttributeSet?.getStyleable(context: Context, styleable: IntArray, block: TypedArray.() -> Unit) {
    val typedArray = context.obtainStyledAttributes(this, styleable)
    try {
        typedArray.block()
    } finally {
        typedArray.recycle()
    }
}

fun Drawable.tint(color: Int): Drawable {
    DrawableCompat.setTint(this, color)
    return this
}

/** Tints the view's background, e.g. a button's fill. */
fun View.tint(color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}

fun View.showView() = show()

fun View.hideView() = hide()

fun View.setVisible() = show()

fun Drawable.applyTint(color: Int): Drawable = tint(color)
