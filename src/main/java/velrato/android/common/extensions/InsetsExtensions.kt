package velrato.android.common.extensions

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

/**
 * Calls [block] with the system bar insets each time they are dispatched, along with the padding
 * and bottom/top margins the view had before, so repeated dispatches don't add up.
 */
private fun View.doOnSystemBarInsets(block: View.(insets: Insets, initial: InitialSpacing) -> Unit) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    val initial = InitialSpacing(paddingLeft, paddingTop, paddingRight, paddingBottom,
            params?.topMargin ?: 0, params?.bottomMargin ?: 0)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        view.block(windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()), initial)
        windowInsets
    }
    if (isAttachedToWindow) ViewCompat.requestApplyInsets(this)
}

private class InitialSpacing(
        val left: Int, val top: Int, val right: Int, val bottom: Int,
        val topMargin: Int, val bottomMargin: Int
)

/** Pads the top of the view (a toolbar drawn under the status bar) by the status bar's height. */
fun View.applyStatusBarPadding() = doOnSystemBarInsets { insets, initial ->
    updatePadding(top = initial.top + insets.top)
}

fun View.applyStatusBarInset() = applyStatusBarPadding()

fun View.applyStatusBarInsets() = applyStatusBarPadding()

fun View.addStatusBarPadding() = applyStatusBarPadding()

fun View.applyTopInsetPadding() = applyStatusBarPadding()

fun View.applyTopPadding() = applyStatusBarPadding()

fun View.applyWindowInsets() = applyStatusBarPadding()

fun View.setupInsets() = applyStatusBarPadding()

fun View.fitsSystemWindowPadding() = applyStatusBarPadding()

/** Moves the view below the status bar by its top margin. */
fun View.addStatusBarMarginTop() = doOnSystemBarInsets { insets, initial ->
    updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = initial.topMargin + insets.top }
}

fun View.applySystemInsetTopMargin() = addStatusBarMarginTop()

fun View.addTransparentStatusBarMargin() = addStatusBarMarginTop()

/** Makes the view (an empty spacer) exactly as high as the status bar. */
fun View.matchStatusBarHeight() = doOnSystemBarInsets { insets, _ ->
    updateLayoutParams<ViewGroup.LayoutParams> { height = insets.top }
}

/**
 * Pads the bottom of the view by the navigation bar's height, so its last content can scroll
 * above the bar; a scrolling container keeps drawing under the bar.
 */
fun View.applyNavigationBarPadding() = doOnSystemBarInsets { insets, initial ->
    updatePadding(bottom = initial.bottom + insets.bottom)
    (this as? ViewGroup)?.clipToPadding = false
}

fun View.applyNavigationBarInset() = applyNavigationBarPadding()

fun View.addBottomPaddingForSystemNavBar() = applyNavigationBarPadding()

fun View.addNavigationBarPaddingBottom() = applyNavigationBarPadding()

fun View.applyBottomInsetPadding() = applyNavigationBarPadding()

fun View.extendViewBottomToNavigationBar() = applyNavigationBarPadding()

fun View.setupForInsets() = applyNavigationBarPadding()

fun View.setupList() = applyNavigationBarPadding()

fun View.setAppropriateBottomNavigationSpace() = applyNavigationBarPadding()

fun View.fitSystemWindows() = applyNavigationBarPadding()

/**
 * Pads the list's bottom by the navigation bar; with [topView], the top is also padded by that
 * view's height so the first items start below it.
 */
fun View.applyNavigationBarInsets(topView: View? = null) {
    applyNavigationBarPadding()
    topView?.let { addTopPaddingEqualToHeightOf(it) }
}

/** Pads the sides and the bottom by the system bars; the top is left to the toolbar. */
fun View.applySideAndBottomSystemWindowInsets() = doOnSystemBarInsets { insets, initial ->
    updatePadding(left = initial.left + insets.left, right = initial.right + insets.right,
            bottom = initial.bottom + insets.bottom)
}

/** Pads the top and bottom by the status and navigation bars. */
fun View.applySystemBarInsets() = doOnSystemBarInsets { insets, initial ->
    updatePadding(top = initial.top + insets.top, bottom = initial.bottom + insets.bottom)
}

/** Pads every side by the system bars. */
fun View.applySystemWindowInsetToPadding() = doOnSystemBarInsets { insets, initial ->
    updatePadding(left = initial.left + insets.left, top = initial.top + insets.top,
            right = initial.right + insets.right, bottom = initial.bottom + insets.bottom)
}

/** Lifts the view (a floating button) above the navigation bar by its bottom margin. */
fun View.applyNavigationBarMargin() = doOnSystemBarInsets { insets, initial ->
    updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = initial.bottomMargin + insets.bottom }
}

fun applyBottomMargin(view: View) = view.applyNavigationBarMargin()

/** Lifts the view above the navigation bar; [container] is the screen content it floats over. */
fun View.marginBottomOnSystemUIMargin(container: View) {
    applyNavigationBarMargin()
    container.applyNavigationBarPadding()
}

/** Keeps the top padding at the original padding plus the other view's height, as it changes. */
fun View.addTopPaddingEqualToHeightOf(other: View) {
    val initialTop = paddingTop
    (this as? ViewGroup)?.clipToPadding = false
    other.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
        if (bottom - top != oldBottom - oldTop) {
            updatePadding(top = initialTop + (bottom - top))
        }
    }
    updatePadding(top = initialTop + other.height)
}

fun View.alignBelowToolbar(toolbar: View) = addTopPaddingEqualToHeightOf(toolbar)

fun View.fitsTopSystemWindowPadding(toolbar: View) = addTopPaddingEqualToHeightOf(toolbar)

fun View.updatePaddingBasedOnView(other: View) = addTopPaddingEqualToHeightOf(other)

fun View.setInsetMatchingToolbar(toolbar: View) = addTopPaddingEqualToHeightOf(toolbar)

infix fun View.applyTopPaddingToHeaderIn(toolbar: View) = addTopPaddingEqualToHeightOf(toolbar)

/** Pads the left by the system bars (a landscape cut-out) and the top by the toolbar's height. */
fun View.addLeftInsetsPadding(toolbar: View) {
    doOnSystemBarInsets { insets, initial -> updatePadding(left = initial.left + insets.left) }
    addTopPaddingEqualToHeightOf(toolbar)
}
