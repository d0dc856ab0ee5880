package velrato.android.common.extensions

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import velrato.android.common.domain.branding.PrimaryColor

/** Elevation of a toolbar that has content scrolled under it, in dp. */
private const val TOOLBAR_ELEVATION_DP = 4

private fun View.toolbarElevation(): Float = TOOLBAR_ELEVATION_DP.dpToPx(context).toFloat()

/**
 * Raises [toolbar] (gives it a shadow) while this scrolling view is scrolled away from its top and
 * lowers it again at the top.
 */
fun View.linkToolbarElevation(toolbar: View) {
    val update = { toolbar.elevation = if (canScrollVertically(-1)) toolbarElevation() else 0f }
    setOnScrollChangeListener { _, _, _, _, _ -> update() }
    update()
}

fun View.linkWithToolbar(toolbar: View) = linkToolbarElevation(toolbar)

fun View.linkScrollWith(toolbar: View) = linkToolbarElevation(toolbar)

fun View.attachScrollElevation(toolbar: View) = linkToolbarElevation(toolbar)

infix fun View.attachScrollElevationTo(toolbar: View) = linkToolbarElevation(toolbar)

fun View.attachScrollToToolbar(toolbar: View) = linkToolbarElevation(toolbar)

fun View.attachToolbar(toolbar: View) = linkToolbarElevation(toolbar)

fun View.bindToolbarElevation(toolbar: View) = linkToolbarElevation(toolbar)

fun View.enableElevationOnToolbar(toolbar: View) = linkToolbarElevation(toolbar)

fun View.addToolbarScrollBehavior(toolbar: View) = linkToolbarElevation(toolbar)

fun View.applyMaterialScrollingBehaviour(toolbar: View) = linkToolbarElevation(toolbar)

fun View.handleScrollingToolbar(toolbar: View) = linkToolbarElevation(toolbar)

fun View.observeScrollOf(toolbar: View) = linkToolbarElevation(toolbar)

/** The list sits below [toolbar] and raises it once scrolled. */
fun View.setupForBottomNavigation(toolbar: View) {
    addTopPaddingEqualToHeightOf(toolbar)
    linkToolbarElevation(toolbar)
}

/**
 * Fades the toolbar's primary-colour background in from transparent over the first toolbar height
 * of scrolling, so it is see-through over the top of the content.
 */
fun View.applyRedTransparantToolbarListener(toolbar: View) {
    val color = PrimaryColor(context).getColor()
    val update = {
        val fraction = if (toolbar.height == 0) 0f else (computeScrollY() / toolbar.height.toFloat()).coerceIn(0f, 1f)
        toolbar.setBackgroundColor(ColorUtils.setAlphaComponent(color, (fraction * 255).toInt()))
    }
    setOnScrollChangeListener { _, _, _, _, _ -> update() }
    update()
}

private fun View.computeScrollY(): Int = if (this is androidx.recyclerview.widget.RecyclerView) computeVerticalScrollOffset() else scrollY

/** Content fades out over the height of [other] (a toolbar or filter bar) at the edges. */
fun View.setAppropriateFadingEdgeLengthForToolbar(other: View) {
    isVerticalFadingEdgeEnabled = true
    other.post { setFadingEdgeLength(maxOf(verticalFadingEdgeLength, other.height)) }
}

/** Fades content out at the top and the bottom of the scroll view. */
fun View.fadeHeaderAndFooter() {
    isVerticalFadingEdgeEnabled = true
    setFadingEdgeLength(resources.getDimensionPixelSize(velrato.android.virtuagym.pro.gymnasium.R.dimen.keyline1))
}

fun View.setToolbarElevation() {
    elevation = toolbarElevation()
}

fun View.showDropShadow() = setToolbarElevation()

fun View.showElevation() = setToolbarElevation()

fun View.displayShadow() = setToolbarElevation()

fun View.disableElevation() {
    elevation = 0f
}

/** Toolbar that starts flat over the top of its content, ready to be raised when it scrolls. */
fun View.handleScrolling() = disableElevation()

/** Toolbar filled with the brand's primary colour. */
fun View.applyToolbarStyle() {
    setBackgroundColor(PrimaryColor(context).getColor())
}

fun View.setAppropriateColorScheme() = applyToolbarStyle()

fun View.applyFixedColorBackground() = applyToolbarStyle()

/** Primary-colour toolbar that is only as high as its content. */
fun View.applyColorsWrapContent() {
    applyToolbarStyle()
    layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
}

/** Toolbar inside an app bar layout: the app bar draws no shadow of its own. */
fun View.toolbarInAppBarLayout() {
    (parent as? AppBarLayout)?.let { appBar ->
        appBar.stateListAnimator = null
        appBar.elevation = 0f
        appBar.background = ColorDrawable(PrimaryColor(context).getColor())
    }
}

fun View.showToolbar() = show()

/** Shows the toolbar's three-dot menu button, fully opaque. */
fun Toolbar.showOverflowButton() {
    overflowIcon?.mutate()?.alpha = 255
}

/** Toolbar with the back arrow as navigation icon that closes the screen. */
fun Toolbar.setupToolbar() {
    setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
    setNavigationOnClickListener { (context as? android.app.Activity)?.onBackPressed() }
}

/** Shows the close (navigation) icon as the image, or at the start of a button's text. */
fun View.setImageNavigationIcon() {
    val icon = androidx.appcompat.R.drawable.abc_ic_clear_material
    when (this) {
        is android.widget.ImageView -> setImageResource(icon)
        is android.widget.TextView -> setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }
}

/** A small fab that sits in the toolbar: no shadow and the primary colour. */
fun FloatingActionButton.configureInToolbarViewMode() {
    size = FloatingActionButton.SIZE_MINI
    compatElevation = 0f
    backgroundTintList = android.content.res.ColorStateList.valueOf(PrimaryColor(context).getColor())
}
