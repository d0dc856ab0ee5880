/*
 * Plugs workout-detail activity rows into a delegate-based RecyclerView adapter.
 * onCreateViewHolder inflates the shared activity list-item layout, and the injected builder turns
 * that binding into a holder. onBindViewHolder then hands each item to that holder. The parent
 * adapter must route only WorkoutDetailActivityItem entries to this delegate.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.view.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.ui.activity.databinding.ViewHolderActivityListItemBinding
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder

class WorkoutDetailActivityItemDelegateAdapter(
    private val viewHolderBuilder: ActivityListItemViewHolderBuilder<WorkoutDetailActivityItem>
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches item views itself; the parent is
        // passed so the layout params resolve against it.
        val binding = ViewHolderActivityListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // The builder's result must be an ActivityListItemViewHolder, or this cast throws
        // ClassCastException when the holder is created.
        return viewHolderBuilder.createViewHolder(binding) as ActivityListItemViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as ActivityListItemViewHolder).bind(item as WorkoutDetailActivityItem)
    }
}
