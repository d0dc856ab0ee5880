package velrato.android.common.presentation.widget.circularprogressbar

import android.animation.ValueAnimator
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.view.BodyCompositionCard
import velrato.android.virtuagym.presentation.widget.card.coachfinder.products.view.CoachProductsCard

/**
 * The update listener of the app's value animators, one branch per caller ([kind]) on its
 * [target]; a kind without a branch does nothing.
 */
class ArgbUpdateListener(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            10 -> {
                // The body composition card's water rises with the animation.
                (target as BodyCompositionCard).binding.water.setFluidProgress(animation.animatedFraction)
            }
            11 -> {
                // The coach products card's list grows or shrinks to the animated height.
                val container = (target as CoachProductsCard).binding.productsContainer
                container.layoutParams = container.layoutParams.apply { height = animation.animatedValue as Int }
            }
        }
    }
}
