package velrato.android.ui.activity.presentation.widget.activity.listitem

/** A list row that may be swiped (to mark it done or move it) when its activity allows it. */
interface SwipeableViewHolder {
    val isSwipeEnabled: Boolean
    val isToday: Boolean
    val canMove: Boolean
}
