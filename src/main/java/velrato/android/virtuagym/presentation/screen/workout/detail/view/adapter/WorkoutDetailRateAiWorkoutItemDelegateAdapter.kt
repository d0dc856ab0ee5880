/*
 * Shows a thumbs-up/thumbs-down prompt for rating an AI-generated workout and reports the choice
 * to a Listener. Binding attaches debounced click handlers to both emoji views. A tap calls
 * animateToFeedbackState, which gives haptic feedback, disables both emojis and notifies the
 * listener. It then animates the chosen emoji growing and the other one shrinking while both fade
 * out, and fades in feedbackIcon, running FeedbackStateRunnable when that fade starts and when it
 * ends.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.clickWithDebounce
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.hapticfeedback.HapticFeedbackManager
import velrato.virtuagym.client.android.databinding.ViewHolderWorkoutDetailRateAiWorkoutBinding

class WorkoutDetailRateAiWorkoutItemDelegateAdapter(
    private val listener: Listener,
) : ViewTypeDelegateAdapter {

    /**
     * Called once for each accepted tap, with true for thumbs up and false for thumbs down.
     */
    interface Listener {
        fun onFeedbackChanged(isPositive: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(
            ViewHolderWorkoutDetailRateAiWorkoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * The item's data is never read; binding only connects the holder's two emoji views to the
     * click handlers.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        holder as ViewHolder

        with(holder.binding) {
            emojiThumbsDown.clickWithDebounce {
                animateToFeedbackState(holder, isPositive = false)
            }
            emojiThumbsUp.clickWithDebounce {
                animateToFeedbackState(holder, isPositive = true)
            }
        }
    }

    class ViewHolder(val binding: ViewHolderWorkoutDetailRateAiWorkoutBinding) : RecyclerView.ViewHolder(binding.root)

    private fun animateToFeedbackState(holder: ViewHolder, isPositive: Boolean) {
        holder.binding.apply {
            holder.itemView.context.let {
                HapticFeedbackManager.performHapticFeedback(it)
            }

            // Disabling both emojis at once stops further taps from reaching the listener again
            // for the same row.
            emojiThumbsUp.isEnabled = false
            emojiThumbsDown.isEnabled = false

            // The listener receives the choice before any animation starts, so it does not wait
            // for the animations to finish.
            listener.onFeedbackChanged(isPositive)

            // View.animate() starts on the next frame without an explicit start(). The chosen
            // emoji grows to 1.5x scale while fading out over 800 ms, with the overshoot briefly
            // passing that scale, and is then set to GONE so it leaves the layout.
            val selectedOptionAnimation: (View) -> Unit = { view ->
                view.animate()
                    .setInterpolator(OvershootInterpolator())
                    .alpha(0f)
                    .scaleX(1.5f)
                    .scaleY(1.5f)
                    .withEndAction { view.visibility = View.GONE }
                    .setDuration(800L)
            }

            // The emoji that was not chosen shrinks to half size over 400 ms, half the time of the
            // chosen one, so it disappears first.
            val unSelectedOptionAnimation: (View) -> Unit = { view ->
                view.animate()
                    .setInterpolator(OvershootInterpolator())
                    .alpha(0f)
                    .scaleX(0.5f)
                    .scaleY(0.5f)
                    .withEndAction { view.visibility = View.GONE }
                    .setDuration(400L)
            }

            if (isPositive) {
                selectedOptionAnimation(emojiThumbsUp)
                unSelectedOptionAnimation(emojiThumbsDown)
            } else {
                selectedOptionAnimation(emojiThumbsDown)
                unSelectedOptionAnimation(emojiThumbsUp)
            }

            // feedbackIcon fades to full opacity over 800 ms, running FeedbackStateRunnable with 0
            // as the fade starts and with 1 when it ends.
            feedbackIcon.animate()
                .alpha(1f)
                .withStartAction(FeedbackStateRunnable(holder, 0))
                .withEndAction {
                    FeedbackStateRunnable(holder, 1).run()
                }
                .setDuration(800L)
        }
    }
}
