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
    /** The settings the rows of a linked row's nested list share with the rows of the outer list. */
    var sharedSettings = SharedSettings()
    var isSelectable: Boolean
        get() = sharedSettings.isSelectable
        set(value) {
            sharedSettings.isSelectable = value
        }
    var isSwipeAllowed = false
    var onItemClickedListener: OnItemClickedListener? = null

    /** [onItemClickedListener] as a function of the clicked row's item and its position (unknown to the row: -1). */
    var onItemClickListener: ((ActivityDiaryDayItem, Int) -> Unit)? = null
        set(value) {
            field = value
            onItemClickedListener = value?.let { onClick ->
                object : OnItemClickedListener {
                    override fun onItemClicked(item: ActivityDiaryDayItem) = onClick(item, RecyclerView.NO_POSITION)
                }
            }
        }

    /**
     * The builder of a nested list's rows: each listener is a function of the row's item, and
     * [isSwipeAllowed] tells whether the rows handle horizontal swipes themselves. The positions
     * handed on are unknown to the row (-1).
     */
    constructor(
        onLongClicked: (ActivityDiaryDayItem, View?, Int) -> Unit,
        onThumbnailClicked: (ActivityDiaryDayItem, Int) -> Unit,
        onDragListener: OnDragListener?,
        sharedSettings: SharedSettings,
        onPartialSwipe: (ActivityDiaryDayItem, CanMoveActivityItemViewHolder?, Boolean) -> Unit,
        isSwipeAllowed: Boolean,
    ) : this(
        object : OnLongClickedListener {
            override fun onLongClicked(item: ActivityDiaryDayItem, view: View?) = onLongClicked(item, view, RecyclerView.NO_POSITION)
        },
        object : OnThumbnailClickedListener {
            override fun onThumbnailClicked(item: ActivityDiaryDayItem) = onThumbnailClicked(item, RecyclerView.NO_POSITION)
        },
        onDragListener,
    ) {
        this.sharedSettings = sharedSettings
        this.isSwipeAllowed = isSwipeAllowed
        onPartialSwipeListener = object : OnPartialSwipeListener {
            override fun onPartialSwipe(viewHolder: CanMoveActivityItemViewHolder?, isPartialSwipe: Boolean) {
                onPartialSwipe((viewHolder as TrainingDetailsActivityItemViewHolder).item, viewHolder, isPartialSwipe)
            }
        }
    }

    class SharedSettings {
        var isSelectable = false
    }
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
