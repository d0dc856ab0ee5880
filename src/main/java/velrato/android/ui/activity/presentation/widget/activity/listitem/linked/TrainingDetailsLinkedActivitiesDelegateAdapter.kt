/*
 * Renders a diary-day row that groups linked activities, with a nested RecyclerView listing each
 * linked activity. onCreateViewHolder inflates the row and pairs its holder with a selection
 * handler wired to the checkbox listener. onBindViewHolder pushes the group's action mode and
 * hidden flag onto every child, shows or hides the action-mode controls, and then fills the nested
 * list. Click, long-click, thumbnail and partial-swipe events from the children are routed back
 * through the row holder; long-click and thumbnail events also carry the parent group.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.features.ui.activity.databinding.ViewHolderTrainingDetailsLinkedListItemBinding
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.ActivityDiaryDayLinkedActivitiesListeners
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolderBuilder
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityDiaryDayItemAnimator
import velrato.android.virtuagym.pro.gymnasium.R
import kotlin.LazyThreadSafetyMode

/**
 * Handles LinkedActivitiesDiaryDayListItem rows; the builder and listeners given here are shared
 * by every row holder it creates.
 */
class TrainingDetailsLinkedActivitiesDelegateAdapter(
    val itemViewHolderBuilder: TrainingDetailsActivityItemViewHolderBuilder,
    val listeners: ActivityDiaryDayLinkedActivitiesListeners<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem>,
) : ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The lazy value is read straight away below, so inflation happens once inside this call;
        // NONE skips locking because nothing else touches it.
        val binding by lazy(LazyThreadSafetyMode.NONE) {
            ViewHolderTrainingDetailsLinkedListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        // The holder and the selection handler share the same root view, so checkbox changes are
        // reported against this row.
        return TrainingDetailsLinkedActivitiesItemViewHolder(
            binding,
            itemViewHolderBuilder,
            listeners,
            CanSelectLinkedActivitiesItemViewHolder(
                binding.root,
                listeners.checkBoxChangedListener,
            ),
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ListItem,
    ) {
        // Both casts assume only this row type is routed here; any other holder or item throws
        // ClassCastException.
        val trainingDetailsLinkedActivitiesItemViewHolder = holder as TrainingDetailsLinkedActivitiesItemViewHolder
        val diaryDayLinkedActivitiesListItem = item as LinkedActivitiesDiaryDayListItem
        // Set first because the listener lambdas built below read the holder's item when they
        // fire, so they always pass the group bound last.
        trainingDetailsLinkedActivitiesItemViewHolder.item = diaryDayLinkedActivitiesListItem

        // Children are mutated in place so each nested row renders in the same action mode and
        // visibility as its group.
        diaryDayLinkedActivitiesListItem.linkedActivities.forEach {
            it.actionMode = diaryDayLinkedActivitiesListItem.actionMode
            it.hidden = diaryDayLinkedActivitiesListItem.hidden
        }

        // Partial swipe is turned on only when the group has no overflowing advanced activity.
        trainingDetailsLinkedActivitiesItemViewHolder.partialSwipe = !trainingDetailsLinkedActivitiesItemViewHolder.hasOverflowingAdvancedActivity()

        // Hidden groups skip the checkbox and action-mode setup, but their nested list is still
        // filled below.
        if (!diaryDayLinkedActivitiesListItem.hidden) {
            trainingDetailsLinkedActivitiesItemViewHolder.disableLayoutTransition()
            trainingDetailsLinkedActivitiesItemViewHolder.selectionHandler.run {
                this.item = diaryDayLinkedActivitiesListItem
                bindCheckBox()
            }
            // Any mode other than DEFAULT shows the action container; DEFAULT hides the container,
            // checkbox, drag handle and overlay together.
            if (trainingDetailsLinkedActivitiesItemViewHolder.item.actionMode != ActivityDiaryDayItem.ActionMode.DEFAULT) {
                trainingDetailsLinkedActivitiesItemViewHolder.updateActionMode()
                trainingDetailsLinkedActivitiesItemViewHolder.binding.actionContainer.visible()
            } else {
                trainingDetailsLinkedActivitiesItemViewHolder.binding.actionContainer.gone()
                trainingDetailsLinkedActivitiesItemViewHolder.binding.linkedActivitiesCheckbox.gone()
                trainingDetailsLinkedActivitiesItemViewHolder.binding.linkedActivitiesDragHandler.gone()
                trainingDetailsLinkedActivitiesItemViewHolder.binding.linkedActivitiesActionModeOverlay.gone()
            }
        }
        // The nested list is set up once per view holder, and its builder and adapter are rebuilt
        // only when the overflowing-advanced flag changes: a null adapter marks a fresh
        // holder, so rebinding a recycled one reuses its layout manager, decoration and adapter
        // instead of stacking another decoration on each bind.
        val hasOverflowingAdvancedActivity = trainingDetailsLinkedActivitiesItemViewHolder.hasOverflowingAdvancedActivity()
        // A fresh list has a null tag, so the flag comparison alone would also force setup; the
        // tag holds the Boolean used by the last build.
        if (trainingDetailsLinkedActivitiesItemViewHolder.binding.list.adapter == null || trainingDetailsLinkedActivitiesItemViewHolder.binding.list.tag != hasOverflowingAdvancedActivity) {
            trainingDetailsLinkedActivitiesItemViewHolder.binding.list.run {
                val isFreshList = adapter == null
                tag = hasOverflowingAdvancedActivity
                // A rebuild swaps in a new layout manager and animator along with the new adapter.
                layoutManager = LinearLayoutManager(trainingDetailsLinkedActivitiesItemViewHolder.itemView.context)
                itemAnimator = ActivityDiaryDayItemAnimator()
                // The second-to-last argument is the row builder's own sharedSettings, so children
                // share the parent's settings; the current flag is passed last.
                val linkedViewHolderBuilder = TrainingDetailsActivityItemViewHolderBuilder(
                    { activityItem, view, adapterPosition ->
                        trainingDetailsLinkedActivitiesItemViewHolder.onItemLongClickedListener(
                            activityItem,
                            view,
                            adapterPosition,
                            trainingDetailsLinkedActivitiesItemViewHolder.item,
                        )
                    },
                    { activityItem, adapterPosition ->
                        trainingDetailsLinkedActivitiesItemViewHolder.onItemThumbnailClickedListener(
                            activityItem,
                            adapterPosition,
                            trainingDetailsLinkedActivitiesItemViewHolder.item,
                        )
                    },
                    null,
                    trainingDetailsLinkedActivitiesItemViewHolder.viewHolderBuilder.sharedSettings,
                    { activityItem, view, action ->
                        trainingDetailsLinkedActivitiesItemViewHolder.onItemPartialSwipeListener(activityItem, view, action)
                    },
                    hasOverflowingAdvancedActivity,
                )
                // The position argument is dropped; only the clicked activity reaches the row
                // holder.
                linkedViewHolderBuilder.onItemClickListener = { activityItem, _ ->
                    trainingDetailsLinkedActivitiesItemViewHolder.onItemClickListener(activityItem)
                }
                trainingDetailsLinkedActivitiesItemViewHolder.adapter = TrainingDetailsAdapter(
                    linkedViewHolderBuilder,
                    trainingDetailsLinkedActivitiesItemViewHolder.listeners,
                    null,
                )
                // The decoration gets the negated content_spacing, so a 16px dimension yields -16,
                // pulling nested rows closer together.
                val linkedListSpacing = trainingDetailsLinkedActivitiesItemViewHolder.itemView.resources.getDimensionPixelSize(R.dimen.content_spacing)
                if (isFreshList) {
                    addItemDecoration(
                        VerticalSpaceItemDecoration(
                            -linkedListSpacing,
                            false,
                        ),
                    )
                }
                // The adapter is attached last, after the layout manager and decoration are in
                // place.
                adapter = trainingDetailsLinkedActivitiesItemViewHolder.adapter
            }
        }
        trainingDetailsLinkedActivitiesItemViewHolder.adapter.run {
            // Each bind replaces the items with a new mutable copy of linkedActivities, and
            // notifyDataSetChanged redraws every child, so a reused adapter still shows the
            // current group.
            this.items = trainingDetailsLinkedActivitiesItemViewHolder.item.linkedActivities.toMutableList<ListItem>()
            notifyDataSetChanged()
        }
    }
}
