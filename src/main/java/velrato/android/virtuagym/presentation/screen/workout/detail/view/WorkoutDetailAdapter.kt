/*
 * Supplies the workout detail list with one delegate for each kind of row: the overall header, a
 * day header, a single activity, a group of linked activities and the AI workout rating prompt.
 * The builder and the two listeners given to the constructor are passed to the delegates that use
 * them. The base adapter reads the key-to-delegate table through getDelegateAdapters.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItem
import velrato.android.ui.activity.presentation.screen.workout.detail.view.activity.WorkoutDetailActivityItemDelegateAdapter
import velrato.android.ui.activity.presentation.screen.workout.detail.view.activity.WorkoutDetailLinkedActivitiesItemDelegateAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import velrato.android.virtuagym.presentation.screen.workout.detail.view.activity.WorkoutDetailDayHeaderItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.workout.detail.view.adapter.WorkoutDetailRateAiWorkoutItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderItemDelegateAdapter

class WorkoutDetailAdapter(
    builder: ActivityListItemViewHolderBuilder<WorkoutDetailActivityItem>,
    onItemClickedListener: LinkedActivitiesItemViewHolder.OnItemClickedListener<WorkoutDetailActivityItem, LinkedActivitiesListItem<WorkoutDetailActivityItem>>,
    aiItemRatingListener: WorkoutDetailRateAiWorkoutItemDelegateAdapter.Listener
) : MultiViewTypeAdapter() {

    /**
     * Each integer key is the one under which the base adapter finds a delegate. A put on a key
     * that is already used replaces that key's delegate, so every kind of row needs its own key.
     * The table is built once per adapter, so all rows of one kind share a single delegate
     * instance.
     */
    private val viewTypeDelegateAdapters = SparseArray<ViewTypeDelegateAdapter>().apply {
        put(3, WorkoutDetailHeaderItemDelegateAdapter())
        put(4, WorkoutDetailDayHeaderItemDelegateAdapter())
        put(1, WorkoutDetailActivityItemDelegateAdapter(builder))
        put(2, WorkoutDetailLinkedActivitiesItemDelegateAdapter(onItemClickedListener))
        put(5, WorkoutDetailRateAiWorkoutItemDelegateAdapter(aiItemRatingListener))
    }

    init {
        // RecyclerView allows this change only while no observer is registered, so it is made in
        // init, before the adapter can be attached to a list.
        setHasStableIds(false)
    }

    /**
     * Returns the same table on every call rather than building a new one.
     */
    override fun getDelegateAdapters(): SparseArray<ViewTypeDelegateAdapter> {
        return viewTypeDelegateAdapters
    }
}
