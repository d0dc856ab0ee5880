/*
 * Connects each view type to the delegate that creates and binds its rows, for the shared
 * multi-view-type adapter base. Both public constructors build the activity delegate and pass it
 * to the private constructor, which fills the delegate table once during construction. The button
 * delegate is always present, while the linked delegate exists only when the adapter is built from
 * a view holder builder. Each delegate casts its holder and item with `as` and does not check them
 * first, so an item sent to the wrong view type fails with a ClassCastException.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.ui.activity.databinding.ViewHolderActivityListItemBinding
import velrato.android.features.ui.activity.databinding.ViewHolderTrainingDetailsActivityListItemBinding
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.ui.activity.presentation.widget.activity.listitem.button.add.TrainingDetailsButtonDelegateAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.TrainingDetailsLinkedActivitiesDelegateAdapter

/**
 * The activities of a training day, each in an activity row, and the footer row whose buttons go
 * to the button listener. Made with a click function, the rows are plain activity rows; made with
 * a [TrainingDetailsActivityItemViewHolderBuilder], they are the training day's rows with that
 * builder's settings and listeners, and linked activities (a superset) share one linked row whose
 * taps go to the linked-activities listeners.
 */
class TrainingDetailsAdapter private constructor(
    activityDelegate: ViewTypeDelegateAdapter,
    linkedDelegate: ViewTypeDelegateAdapter?,
    buttonListener: TrainingDetailsButtonDelegateAdapter.OnTrainingDetailsButtonClickedListener?,
) : MultiViewTypeAdapter() {

    /** Plain activity rows; a click on a row is handed to [onActivityClicked]. */
    constructor(
        onActivityClicked: (ActivityDiaryDayItem) -> Unit = {},
        buttonListener: TrainingDetailsButtonDelegateAdapter.OnTrainingDetailsButtonClickedListener? = null,
    ) : this(plainActivityDelegate(onActivityClicked), null, buttonListener)

    /**
     * The same builder instance goes to the activity delegate and to the linked delegate, so rows
     * of both kinds read the same listeners and the same shared settings object.
     */
    constructor(
        viewHolderBuilder: TrainingDetailsActivityItemViewHolderBuilder,
        listeners: ActivityDiaryDayLinkedActivitiesListeners<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem>,
        buttonListener: TrainingDetailsButtonDelegateAdapter.OnTrainingDetailsButtonClickedListener?,
    ) : this(
        trainingDayActivityDelegate(viewHolderBuilder),
        TrainingDetailsLinkedActivitiesDelegateAdapter(viewHolderBuilder, listeners),
        buttonListener,
    )

    /**
     * Filled from the private constructor's parameters while the adapter is being built. Without a
     * linked delegate, VIEW_TYPE_LINKED has no entry at all.
     */
    private val delegates = SparseArray<ViewTypeDelegateAdapter>().apply {
        put(VIEW_TYPE_ACTIVITY, activityDelegate)
        if (linkedDelegate != null) put(VIEW_TYPE_LINKED, linkedDelegate)
        put(VIEW_TYPE_BUTTON, TrainingDetailsButtonDelegateAdapter(buttonListener))
    }

    /**
     * Returns the one table built during construction, not a new table on each call.
     */
    override fun getDelegateAdapters(): SparseArray<ViewTypeDelegateAdapter> = delegates

    companion object {
        /**
         * These are the keys of the delegate table. VIEW_TYPE_LINKED is registered only when the
         * adapter is built with a TrainingDetailsActivityItemViewHolderBuilder.
         */
        const val VIEW_TYPE_ACTIVITY = 1
        const val VIEW_TYPE_LINKED = 2
        const val VIEW_TYPE_BUTTON = 3

        /**
         * Builds one holder builder per adapter and reuses it for every holder. Its click listener
         * casts the ActivityListItem back to ActivityDiaryDayItem, so the items bound in these
         * rows must be diary day items.
         */
        private fun plainActivityDelegate(onActivityClicked: (ActivityDiaryDayItem) -> Unit): ViewTypeDelegateAdapter {
            val builder = ActivityListItemViewHolderBuilder<ActivityListItem>().apply {
                onItemClickedListener = object : ActivityListItemViewHolderBuilder.OnItemClickedListener<ActivityListItem> {
                    override fun onItemClicked(item: ActivityListItem) = onActivityClicked(item as ActivityDiaryDayItem)
                }
            }
            // Each holder gets its own freshly inflated binding. It is created with attachToRoot
            // false because RecyclerView attaches item views itself.
            return object : ViewTypeDelegateAdapter {
                override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                    builder.createViewHolder(
                        ViewHolderActivityListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    ) as RecyclerView.ViewHolder

                /**
                 * Casts the item to ActivityListItem and hands it to the holder's bind.
                 */
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) =
                    (holder as ActivityListItemViewHolderBuilder.IActivityListItemViewHolder).bind(item as ActivityListItem)
            }
        }

        /**
         * Every holder created here takes the same builder, and each reads its listeners and
         * settings from that builder when it is made.
         */
        private fun trainingDayActivityDelegate(builder: TrainingDetailsActivityItemViewHolderBuilder) = object : ViewTypeDelegateAdapter {
            override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = TrainingDetailsActivityItemViewHolder(
                ViewHolderTrainingDetailsActivityListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), builder
            )

            // Works only with holders made by the onCreateViewHolder above; any other holder type
            // fails the cast.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) =
                (holder as TrainingDetailsActivityItemViewHolder).bind(item as ActivityListItem)
        }
    }
}
