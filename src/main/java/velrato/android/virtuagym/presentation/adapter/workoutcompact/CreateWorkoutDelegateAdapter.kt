/*
 * Builds a plain TextView with the create-workout label and wraps it in a holder. A tap on it
 * emits on WorkoutBus's create-workout subject, which is reached through the class.
 */
package velrato.android.virtuagym.presentation.adapter.workoutcompact

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.virtuagym.presentation.screen.workout.browser.main.model.WorkoutBus
import velrato.android.virtuagym.pro.gymnasium.R

/** Makes the "create workout" tile of a compact workout list; a tap goes onto the [WorkoutBus]. */
class CreateWorkoutDelegateAdapter {

    fun onCreateViewHolder(parent: ViewGroup): CompactWorkoutActionViewHolder {
        val view = TextView(parent.context)
        view.setText(R.string.button_create_workout)
        return CompactWorkoutActionViewHolder(view)
    }

    class CompactWorkoutActionViewHolder(view: TextView) : RecyclerView.ViewHolder(view) {

        val workoutBus = WorkoutBus()

        init {
            // Emits null, so subscribers learn only that the tile was tapped.
            view.setOnClickListener { WorkoutBus.sOnCreateWorkoutClicked.onNext(null) }
        }
    }
}
