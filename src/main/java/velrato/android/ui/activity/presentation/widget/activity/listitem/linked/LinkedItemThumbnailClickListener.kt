package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolderBuilder

/**
 * Sends the activity whose thumbnail was tapped together with the parent group, since the listener works
 * at group level.
 */
class LinkedItemThumbnailClickListener(val holder: TrainingDetailsLinkedActivitiesItemViewHolder) : TrainingDetailsActivityItemViewHolderBuilder.OnThumbnailClickedListener {
    override fun onThumbnailClicked(item: ActivityDiaryDayItem) {
        holder.listeners.thumbnailListener.onThumbnailClicked(
            holder.item,
            item
        )
    }
}
