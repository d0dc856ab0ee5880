/*
 * RecyclerView adapter for the workouts overview list. onCreateViewHolder inflates the workout
 * item layout against the parent, and onBindViewHolder treats every holder it receives as a
 * WorkoutItemViewHolder.
 */
package velrato.android.ui.activity.presentation.screen.workout.overview.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.features.ui.activity.databinding.ViewHolderWorkoutItemLayoutBinding
import kotlin.LazyThreadSafetyMode

class WorkoutsListItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    override fun getItemId(position: Int): Long {
        throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflation happens immediately because value is read right away. attachToRoot is false,
        // so RecyclerView attaches the row itself.
        val binding = lazy(LazyThreadSafetyMode.NONE) {
            ViewHolderWorkoutItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }.value

        // No listener is ever provided, so a view holder cannot be created.
        throw NullPointerException()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws ClassCastException for any holder that is not a WorkoutItemViewHolder.
        val item = holder as WorkoutItemViewHolder
        throw NullPointerException()
    }
}
