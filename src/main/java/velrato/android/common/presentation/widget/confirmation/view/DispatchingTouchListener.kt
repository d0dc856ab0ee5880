package velrato.android.common.presentation.widget.confirmation.view

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.TrainingDetailsLinkedActivitiesItemViewHolder
import velrato.android.virtuagym.presentation.screen.club.finder.view.DragAndTapGestureDetector

/**
 * Touch listener whose behaviour is picked by action; the target is cast to the type that action
 * expects.
 */
class DispatchingTouchListener(private val target: Any, private val action: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean = when (action) {
        // A training-day row's drag handle: a press starts dragging the row.
        1 -> (target as TrainingDetailsActivityItemViewHolder).run {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) dragListener?.startDrag(this)
            false
        }
        // A linked (superset) row's drag handle: a press starts dragging the whole row.
        3 -> (target as TrainingDetailsLinkedActivitiesItemViewHolder).run {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) viewHolderBuilder.onDragListener?.startDrag(this)
            false
        }
        // The club finder's footer: taps and drags go to its gesture detector.
        9 -> (target as DragAndTapGestureDetector).onTouchEvent(event)
        else -> false
    }
}
