/*
 * Animates a list row's uniform scale: shrinking it to 95% or restoring it to full size over 200
 * ms with an accelerate-decelerate curve. Both MovableViewHolder callbacks call animateScale.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.widget.recyclerview.moveable.MovableViewHolder

@StabilityInferred(parameters = 0)
open class CanMoveActivityItemViewHolder(
    view: ViewGroup
) : RecyclerView.ViewHolder(view), MovableViewHolder {

    override fun resetScale() {
        animateScale(1f)
    }

    override fun shrink() {
        animateScale(0.95f)
    }

    fun animateScale(value: Float) {
        // The animation starts from the row's current vertical scale rather than a fixed value, so
        // a reset at 0.97 animates from 0.97 to 1.
        val animator = ValueAnimator.ofFloat(this.itemView.scaleY, value)
        animator.duration = 200
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { animation ->
            val scale = animation.animatedValue as Float
            // Both axes get the same value, so the row keeps its proportions.
            itemView.scaleX = scale
            itemView.scaleY = scale
        }
        animator.start()
    }
}
