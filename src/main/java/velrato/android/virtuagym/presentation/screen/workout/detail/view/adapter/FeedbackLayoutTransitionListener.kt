package velrato.android.virtuagym.presentation.screen.workout.detail.view.adapter

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup

/**
 * Follows the rated row's change animation: once it has run, the row drops its layout transition,
 * so a recycled row binds without animating.
 */
class FeedbackLayoutTransitionListener(private val holder: WorkoutDetailRateAiWorkoutItemDelegateAdapter.ViewHolder) :
    LayoutTransition.TransitionListener {

    override fun startTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) {}

    override fun endTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) {
        container.post { holder.binding.contentHolder.layoutTransition = null }
    }
}
