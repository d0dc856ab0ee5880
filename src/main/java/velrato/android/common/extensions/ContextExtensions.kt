package velrato.android.common.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.content.ContentResolver
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import velrato.android.virtuagym.pro.gymnasium.R

/** Height in pixels of a system dimension such as the status bar, 0 when the system has none. */
@SuppressLint("DiscouragedApi", "InternalInsetResource")
private fun Resources.systemDimension(name: String): Int {
    val id = getIdentifier(name, "dimen", "android")
    return if (id > 0) getDimensionPixelSize(id) else 0
}

fun Context.getStatusBarHeight(): Int = resources.systemDimension("status_bar_height")

fun Resources.getStatusBarHeight(): Int = systemDimension("status_bar_height")

fun Fragment.getStatusBarHeight(): Int = requireContext().getStatusBarHeight()

fun Context.getNavigationBarHeight(): Int = resources.systemDimension("navigation_bar_height")

fun Context.getNavBarHeight(): Int = getNavigationBarHeight()

/** Space to keep free under the content so it can scroll above the navigation bar. */
fun Context.getBottomSpacing(): Int = getNavigationBarHeight()

fun Context.getBottomPadding(): Int = getNavigationBarHeight()

fun Context.getKeyboardPadding(): Int = getNavigationBarHeight()

/**
 * Height of the on-screen buttons bar in portrait: the real display height minus the height left
 * to apps, 0 on devices with hardware buttons.
 */
@Suppress("DEPRECATION")
fun Context.getSoftButtonsBarSizePort(): Int {
    val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    val usable = DisplayMetrics().also { display.getMetrics(it) }
    val real = DisplayMetrics().also { display.getRealMetrics(it) }
    return (real.heightPixels - usable.heightPixels).coerceAtLeast(0)
}

/** Whole pixels for this many dp on the context's screen. */
fun Int.toPx(context: Context): Int = dpToPx(context)

fun Int.dp(context: Context): Int = dpToPx(context)

/** Whether the custom view's attributes ask for the brand's primary colour (usePrimaryColor). */
fun Context.usesPrimaryColor(attrs: AttributeSet?): Boolean {
    var usesPrimary = true
    attrs.getStyleable(this, R.styleable.BrandAwareView) {
        usesPrimary = getBoolean(R.styleable.BrandAwareView_usePrimaryColor, true)
    }
    return usesPrimary
}

/** Parses a colour like "#ff0000"; a malformed one gives [defaultColor]. */
fun parseColorOrDefault(defaultColor: Int, color: String): Int =
        try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            defaultColor
        }

/** The plural string for the quantity, with the quantity as its format argument. */
fun Resources.getPlural(pluralRes: Int, quantity: Int): String = getQuantityString(pluralRes, quantity, quantity)

@JvmName("getPluralOf")
fun getPlural(resources: Resources, xPlural: Int, quantity: Int): String = resources.getPlural(xPlural, quantity)

fun ContentResolver.loadBitmapFromResolver(uri: Uri): Bitmap = loadBitmap(uri)

/** Item callback for list adapters: items are the same when [areItemsTheSame] says so. */
fun <T : Any> itemsCallback(areItemsTheSame: (oldItem: T, newItem: T) -> Boolean): DiffUtil.ItemCallback<T> =
        createItemCallback(areItemsTheSame)

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/** Keeps the screen holding this view out of screenshots and the recent apps preview. */
fun View.setupForScreenshotPrevention() {
    context.findActivity()?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
}

/** Pads the bottom of the container by the keyboard while it is open, so focused fields can scroll above it. */
fun View.keepInputFieldsVisibleWhenKeyboardVisible() {
    val initialBottom = paddingBottom
    (this as? ViewGroup)?.clipToPadding = false
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val keyboard = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        view.updatePadding(bottom = initialBottom + maxOf(keyboard, bars))
        insets
    }
}

fun View.setupScrollView() = applyNavigationBarPadding()

/** The view's top edge in its window's coordinates. */
fun View.getTopInWindow(): Int {
    val location = IntArray(2)
    getLocationInWindow(location)
    return location[1]
}

/** The view's top edge on the screen. */
fun View.yOnScreen(): Int {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return location[1]
}
