package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanMoveActivityItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanSelectLinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem

/**
 * Where the linked (superset) rows of a training day report what is done to them: a tap on one of
 * their activities or its thumbnail, a long press, a swipe and the row's selection checkbox. All
 * of it goes to the one [activityItemListener].
 */
class ActivityDiaryDayLinkedActivitiesListeners<InnerItem : LinkableActivityListItem, Item : LinkedActivitiesListItem<out InnerItem>>(
    val activityItemListener: Listener<InnerItem, Item>,
) {
    val clickListener: LinkedActivitiesItemViewHolder.OnItemClickedListener<InnerItem, Item> get() = activityItemListener
    val longClickListener: Listener<InnerItem, Item> get() = activityItemListener
    val thumbnailListener: Listener<InnerItem, Item> get() = activityItemListener
    val partialSwipeListener: Listener<InnerItem, Item> get() = activityItemListener
    val checkBoxChangedListener: CanSelectLinkedActivitiesItemViewHolder.OnCheckBoxChangedListener<InnerItem, Item> get() = activityItemListener

    interface Listener<InnerItem : LinkableActivityListItem, Item : LinkedActivitiesListItem<out InnerItem>> :
        LinkedActivitiesItemViewHolder.OnItemClickedListener<InnerItem, Item>,
        CanSelectLinkedActivitiesItemViewHolder.OnCheckBoxChangedListener<InnerItem, Item> {

        /** A long press on one of the row's activities. */
        fun onLongClicked(item: Item)

        /** A long press on the row's header; the same as one on its activities unless told otherwise. */
        fun onLinkedActivitiesLongClicked(item: Item) = onLongClicked(item)

        /** A tap on the thumbnail of [activity], one of the row's activities. */
        fun onThumbnailClicked(item: Item, activity: InnerItem)

        /** The row's nested rows started ([isPartialSwipe] true) or ended a horizontal swipe. */
        fun onItemPartialSwipe(viewHolder: CanMoveActivityItemViewHolder, isPartialSwipe: Boolean)
    }
}
