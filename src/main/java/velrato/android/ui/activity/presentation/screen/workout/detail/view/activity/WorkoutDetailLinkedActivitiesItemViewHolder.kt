/*
 * Fixes LinkedActivitiesItemViewHolder's type parameters to workout-detail activity items, so the
 * delegate adapter can build it from just a binding and a click listener.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.view.activity

import velrato.android.features.ui.activity.databinding.ViewHolderLinkedActivitiesItemBinding
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem

/**
 * The listener is forwarded as itemClickListener, and the third base constructor argument is
 * always null here.
 */
class WorkoutDetailLinkedActivitiesItemViewHolder(
    binding: ViewHolderLinkedActivitiesItemBinding,
    onItemClickedListener: LinkedActivitiesItemViewHolder.OnItemClickedListener<WorkoutDetailActivityItem, LinkedActivitiesListItem<WorkoutDetailActivityItem>>
) : LinkedActivitiesItemViewHolder<WorkoutDetailActivityItem, LinkedActivitiesListItem<WorkoutDetailActivityItem>>(
    binding = binding,
    itemClickListener = onItemClickedListener,
    null
)
