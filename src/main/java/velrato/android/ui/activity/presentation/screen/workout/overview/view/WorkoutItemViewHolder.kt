/*
 * Wraps the view binding of one workouts-list row for a RecyclerView, and keeps an untyped item
 * slot that starts null until a caller sets it.
 */
package velrato.android.ui.activity.presentation.screen.workout.overview.view

import androidx.recyclerview.widget.RecyclerView
import velrato.android.features.ui.activity.databinding.ViewHolderWorkoutItemLayoutBinding

/**
 * Holds one row of the workouts list.
 */
class WorkoutItemViewHolder(val binding: ViewHolderWorkoutItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    var item: Any? = null
}
