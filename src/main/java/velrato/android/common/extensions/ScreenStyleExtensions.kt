package velrato.android.common.extensions

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.AccentColor
import velrato.android.virtuagym.pro.gymnasium.R

/** A light toolbar: dark title and navigation icon on the screen's background. */
fun Toolbar.styleToolbar() {
    val textColor = ContextCompat.getColor(context, R.color.fg_text_primary)
    setTitleTextColor(textColor)
    navigationIcon?.mutate()?.setTint(textColor)
}

/** The toolbar gets a shadow while the list is scrolled away from its top, and loses it at the top. */
fun RecyclerView.linkToolbarToList(toolbar: Toolbar) {
    val elevation = 4.dpToPx(context).toFloat()
    toolbar.elevation = 0F
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            toolbar.elevation = if (recyclerView.canScrollVertically(-1)) elevation else 0F
        }
    })
}

/** Rows scroll through the list's padding, so the last row can sit above a transparent navigation bar. */
fun RecyclerView.configureList() {
    clipToPadding = false
}

/** The switch shows the club's accent colour when on and grey when off. */
fun SwitchCompat.styleSwitch() {
    val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
    val accent = AccentColor(context).getColor()
    thumbTintList = ColorStateList(states, intArrayOf(accent, Color.LTGRAY))
    trackTintList = ColorStateList(states, intArrayOf(accent and 0x00FFFFFF or 0x80000000.toInt(), Color.GRAY))
}
