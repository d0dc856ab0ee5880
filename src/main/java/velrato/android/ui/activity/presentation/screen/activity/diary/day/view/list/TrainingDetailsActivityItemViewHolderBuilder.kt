package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanMoveActivityItemViewHolder

/**
 * Settings and listeners of the training-day activity rows; each row holder takes them when it is
 * made. A null listener leaves that interaction off.
 */
class TrainingDetailsActivityItemViewHolderBuilder(
    var onLongClickedListener: OnLongClickedListener? = null,
    var onThumbnailClickedListener: OnThumbnailClickedListener? = null,
    var onDragListener: OnDragListener? = null,
) {
    var isSelectable = false
    var isSwipeAllowed = false
    var onItemClickedListener: OnItemClickedListener? = null
    var onCheckBoxChangedListener: OnCheckBoxChangedListener? = null
    var onAdvanceStateClickedListener: OnAdvanceStateClickedListener? = null
    var onPartialSwipeListener: OnPartialSwipeListener? = null

    interface OnItemClickedListener {
        fun onItemClicked(item: ActivityDiaryDayItem)
    }

    interface OnLongClickedListener {
        /** [view] is the pressed row, when the caller has it. */
        fun onLongClicked(item: ActivityDiaryDayItem, view: View? = null)
    }

    interface OnThumbnailClickedListener {
        fun onThumbnailClicked(item: ActivityDiaryDayItem)
    }

    interface OnCheckBoxChangedListener {
        fun onCheckedChanged(item: ActivityDiaryDayItem, checked: Boolean)
    }

    interface OnDragListener {
        fun startDrag(viewHolder: RecyclerView.ViewHolder?)
    }

    interface OnPartialSwipeListener {
        fun onPartialSwipe(viewHolder: CanMoveActivityItemViewHolder?, isPartialSwipe: Boolean)
    }

    /** Taps on the data of a row: its sets and rests, or its cardio fields. */
    interface OnAdvanceStateClickedListener {
        fun onAddSetClicked(item: ActivityDiaryDayItem)
        fun onSetClicked(item: ActivityDiaryDayItem, setIndex: Int)
        fun onSetRestClicked(item: ActivityDiaryDayItem, setIndex: Int)
        fun onCardioDurationClicked(item: ActivityDiaryDayItem)
        fun onCardioDistanceClicked(item: ActivityDiaryDayItem)
        fun onCardioSpeedClicked(item: ActivityDiaryDayItem)
        fun onCardioRestClicked(item: ActivityDiaryDayItem)
    }
}
