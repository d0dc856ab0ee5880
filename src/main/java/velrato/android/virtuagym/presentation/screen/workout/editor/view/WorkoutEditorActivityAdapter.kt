/*
 * Builds the RecyclerView adapter for the workout editor's activity list by registering two
 * delegate adapters by view type: one for single activity rows, one for linked activity groups.
 * The base adapter reads this registry through getDelegateAdapters, so init fills it before any
 * view holder is created.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view

import android.util.SparseArray
import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanSelectLinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.virtuagym.presentation.screen.workout.editor.model.LinkedActivitiesWorkoutEditorListItem
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorActivityItem

@StabilityInferred(parameters = 0)
class WorkoutEditorActivityAdapter(
    builder: ActivityListItemViewHolderBuilder<WorkoutEditorActivityItem>,
    onItemClickedListener: LinkedActivitiesItemViewHolder.OnItemClickedListener<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem>,
    checkBoxChangedListener: CanSelectLinkedActivitiesItemViewHolder.OnCheckBoxChangedListener<WorkoutEditorActivityItem, in LinkedActivitiesWorkoutEditorListItem>
) : MultiViewTypeAdapter() {

    /**
     * Keys are the integer view types 1 and 2, and no delegate is registered for any other type.
     */
    val viewTypeDelegateAdapters: SparseArray<ViewTypeDelegateAdapter> = SparseArray<ViewTypeDelegateAdapter>()

    override fun getDelegateAdapters(): SparseArray<ViewTypeDelegateAdapter> = viewTypeDelegateAdapters

    init {
        // View type 1 is for single activity rows, whose holders come from the supplied builder.
        viewTypeDelegateAdapters.put(1, WorkoutEditorActivityDelegateAdapter(builder))
        // View type 2 is for linked activity groups, which get the item click and checkbox
        // listeners.
        viewTypeDelegateAdapters.put(2, WorkoutEditorLinkedActivitiesDelegateAdapter(onItemClickedListener, checkBoxChangedListener))
        // Stable ids stay off, so RecyclerView does not match rows across updates by item id.
        setHasStableIds(false)
    }
}
