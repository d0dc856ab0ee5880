/*
 * Shrinks the fragment's sparkles view to 30% on both axes when the animation starts, and runs the
 * given callback when it ends.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class SparklesAnimatorListener(
    private val fragment: ActivityPlayerPageFragment,
    private val onEnd: () -> Unit
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        onEnd.invoke()
    }

    override fun onAnimationStart(animation: Animator) {
        fragment.binding.sparkles.scaleX = 0.3f
        fragment.binding.sparkles.scaleY = 0.3f
    }
}
