/*
 * Supplies the RecyclerView delegate for a row that groups linked workout-detail activities.
 * Creation inflates the linked-activities layout and wraps it in a
 * WorkoutDetailLinkedActivitiesItemViewHolder that gets this adapter's click listener. Binding
 * passes the LinkedActivitiesListItem on to that holder. Every holder this delegate creates shares
 * the same listener instance.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.view.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.ui.activity.databinding.ViewHolderLinkedActivitiesItemBinding
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem

class WorkoutDetailLinkedActivitiesItemDelegateAdapter(
    private val onItemClickedListener: LinkedActivitiesItemViewHolder.OnItemClickedListener<WorkoutDetailActivityItem, LinkedActivitiesListItem<WorkoutDetailActivityItem>>
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ViewHolderLinkedActivitiesItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return WorkoutDetailLinkedActivitiesItemViewHolder(
            binding = binding,
            onItemClickedListener = onItemClickedListener
        )
    }

    /**
     * Both casts assume only LinkedActivitiesListItem rows reach this delegate. The generic
     * argument is erased at runtime, so this cast does not check the element type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as WorkoutDetailLinkedActivitiesItemViewHolder).bind(item as LinkedActivitiesListItem<WorkoutDetailActivityItem>)
    }
}
