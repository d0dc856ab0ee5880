/*
 * A Runnable that updates a rating row's holder according to action: 0 only calls visible() on the
 * feedback icon, and any other value animates the content holder while switching the title to its
 * rated text.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail.view.adapter

import android.animation.LayoutTransition
import velrato.android.common.extensions.visible
import velrato.android.virtuagym.pro.gymnasium.R

class FeedbackStateRunnable(val holder: WorkoutDetailRateAiWorkoutItemDelegateAdapter.ViewHolder, val action: Int) : Runnable {
    override fun run() {
        when(action) {
            0 -> {
                holder.binding.feedbackIcon.visible()
            }
            else -> {
                // A new LayoutTransition is installed on each run, so the
                // FeedbackLayoutTransitionListener is attached to this run's transition only.
                holder.binding.contentHolder.layoutTransition =
                    LayoutTransition().apply {
                        addTransitionListener(FeedbackLayoutTransitionListener(holder))
                    }
                // LayoutTransition leaves CHANGING off by default, so without this the title's
                // padding and text change would not animate.
                holder.binding.contentHolder.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

                holder.binding.title.run {
                    text = holder.itemView.resources.getText(R.string.ai_workout_rate_title_rated)
                    setPadding(0, holder.itemView.resources.getDimensionPixelSize(R.dimen.keyline1_plus_8dp), 0, 0)
                }
            }
        }
    }
}
