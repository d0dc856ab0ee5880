package velrato.android.virtuagym.presentation.adapter.workoutcompact

import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.show
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.android.virtuagym.presentation.screen.workout.browser.main.model.WorkoutBus
import velrato.virtuagym.client.android.databinding.ViewHolderWorkoutPreviewItemLayoutBinding

/**
 * A workout row: its name and details line. A tap goes to [listener] when one is given (the
 * workout browser picking a workout), else onto the [WorkoutBus] for the workout overview.
 */
class WorkoutPreviewViewHolder(
    val binding: ViewHolderWorkoutPreviewItemLayoutBinding,
    val listener: Listener?
) : RecyclerView.ViewHolder(binding.root) {

    interface Listener {
        fun selectWorkoutFromBrowser(item: WorkoutPreviewListItem)
    }

    val workoutBus = WorkoutBus()

    lateinit var item: WorkoutPreviewListItem

    fun bind(item: WorkoutPreviewListItem) {
        this.item = item
        binding.workoutName.text = item.name
        binding.workoutSubtitle.text = item.detailsText
        // Only the pro workouts show the pro badge.
        if (item.requiresPremium) binding.proIcon.show() else binding.proIcon.hide()
        binding.root.setOnClickListener {
            val listener = listener
            if (listener != null) {
                listener.selectWorkoutFromBrowser(this.item)
            } else {
                WorkoutBus.sOnWorkoutListItemClicked.onNext(this.item)
            }
        }
    }
}
