package velrato.android.common.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.ProgressBar
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import velrato.android.common.domain.branding.PrimaryColor

/** Alpha of a view that is shown but can't be used. */
private const val DISABLED_ALPHA = 0.5f

fun View.setGone() = hide()

fun View.setInvisible() = invisible()

fun View.beVisible() = show()

fun View.makeVisible() = show()

fun View.showCard() = show()

/** Fades the view in over the duration in ms. */
fun showViewFadeIn(view: View, duration: Long) = view.fadeIn(duration)

fun showView(view: View) = view.show()

fun hideView(view: View) = view.hide()

/** Shows the view growing from 80% while fading in. */
fun View.animateEnter() {
    alpha = 0f
    scaleX = 0.8f
    scaleY = 0.8f
    show()
    animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200).start()
}

/** Takes the view out of use while it stays visible, greyed. */
fun View.disableAsPartOfUI() {
    isEnabled = false
    alpha = DISABLED_ALPHA
}

fun View.enableAsPartOfUI() {
    isEnabled = true
    alpha = 1f
}

fun View.disableButton() {
    isEnabled = false
    backgroundTintList = ColorStateList.valueOf(Color.LTGRAY)
}

/** Enables the button and fills it with the colour. */
fun View.enableButton(color: Int) {
    isEnabled = true
    tint(color)
}

fun View.enableWithColor(color: Int) = enableButton(color)

/** Greys the button's fill while it is disabled; enabled it keeps its own tint. */
fun View.tintDisabled() {
    val enabledColor = backgroundTintList?.defaultColor ?: PrimaryColor(context).getColor()
    backgroundTintList = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
            intArrayOf(Color.LTGRAY, enabledColor)
    )
}

/** The button starts disabled; it is enabled once the screen finds its input valid. */
fun View.disableUntilTextInputIsValid() = disable()

/** Shows the record button as locked: visible, not usable. */
fun View.lockRecord() = disableAsPartOfUI()

fun View.hideKeyboard() {
    val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.requestFocusAndLaunchKeyboard() {
    requestFocus()
    val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.disableOverscroll() {
    overScrollMode = View.OVER_SCROLL_NEVER
}

/** Mirrors a direction icon (such as a back arrow) in right-to-left layouts. */
fun View.makeRtlCompatible() {
    scaleX = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) -1f else 1f
}

/** Fills the view (or a spinner's wheel) with the brand's primary colour. */
fun View.applyDefaultStyle() {
    val color = ColorStateList.valueOf(PrimaryColor(context).getColor())
    if (this is ProgressBar) indeterminateTintList = color else backgroundTintList = color
}

/** Switch or check box in the brand's primary colour when checked. */
fun View.applyBrandStyle() {
    if (this !is CompoundButton) return
    CompoundButtonCompat.setButtonTintList(this, ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(PrimaryColor(context).getColor(), Color.GRAY)
    ))
}

fun RecyclerView.applyItemAnimation() {
    itemAnimator = DefaultItemAnimator()
}

/** A vertical list whose size does not change with its items. */
fun RecyclerView.setupRecyclerView() {
    layoutManager = LinearLayoutManager(context)
    setHasFixedSize(true)
}

/** Gives every item of the menu the menu button's colours and closes it on a touch outside. */
fun FloatingActionMenu.setupFabMenu() {
    setClosedOnTouchOutside(true)
    for (index in 0 until childCount) {
        (getChildAt(index) as? FloatingActionButton)?.let { item ->
            item.colorNormal = menuButtonColorNormal
            item.colorPressed = menuButtonColorPressed
            item.colorRipple = menuButtonColorRipple
        }
    }
}
