/*
 * Fills a RecyclerView with workout preview rows using a ListAdapter, which compares each
 * submitted list with the previous one. Every row uses the single holder type
 * WorkoutPreviewViewHolder: onCreateViewHolder creates it, and onBindViewHolder fills it with the
 * item at its position.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.searchresult.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.virtuagym.presentation.adapter.workoutcompact.WorkoutPreviewViewHolder
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.virtuagym.client.android.databinding.ViewHolderWorkoutPreviewItemLayoutBinding

class WorkoutBigThumbListAdapter :
    ListAdapter<WorkoutPreviewListItem, RecyclerView.ViewHolder>(
        UIExtensionsUtils.createDiffCallback { oldItem: WorkoutPreviewListItem, newItem: WorkoutPreviewListItem ->
            oldItem.planDefinitionId == newItem.planDefinitionId
        }
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The lazy value is read on the next line, so each call inflates exactly one layout;
        // attachToParent is false because RecyclerView adds the view itself.
        val binding: ViewHolderWorkoutPreviewItemLayoutBinding by lazy(LazyThreadSafetyMode.NONE) {
            ViewHolderWorkoutPreviewItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return WorkoutPreviewViewHolder(binding, null)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns this holder type.
        val workoutViewHolder = holder as WorkoutPreviewViewHolder
        val item = getItem(position)
        workoutViewHolder.bind(item)
    }
}
