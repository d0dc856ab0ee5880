/*
 * Shared base for diary day view holders that offers two bind-time helpers. One sets the card's
 * left margin to one of two keyline dimensions. The other slides the row in from the right edge,
 * only for items flagged to animate, and clears that flag when the animation ends so later binds
 * of the same item skip it.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryDayItem
import velrato.android.virtuagym.pro.gymnasium.R

open class DiaryDayViewHolder(card: CardView) : RecyclerView.ViewHolder(card) {

    fun applyKeyline(view: CardView, useKeyline2: Boolean) {
        // This cast assumes the card is the direct RecyclerView child, and reassigning the params
        // afterwards makes the new margin take effect.
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        layoutParams.leftMargin = itemView.resources.getDimension(if (useKeyline2) R.dimen.keyline2 else R.dimen.keyline1).toInt()

        view.layoutParams = layoutParams
    }

    fun showDisplayAnimation(item: DiaryDayItem) {
        // Slide the item in from the right side of the screen.
        if (item.animateOnDisplay) {
            val displayMetrics = DisplayMetrics()
            val wm = itemView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(displayMetrics)
            // The animation starts at the full display width in pixels, so the row begins just off
            // screen and moves to its resting place at offset 0.
            val width = displayMetrics.widthPixels.toFloat()
            val animation = TranslateAnimation(width, 0f, 0f, 0f)
            animation.interpolator = DecelerateInterpolator(3.0f)
            // The row waits 750 ms, then moves over 200 ms with a strong deceleration.
            animation.startOffset = 750
            animation.duration = 200
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    item.animateOnDisplay = false
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            itemView.startAnimation(animation)
        }
    }

    companion object
}
