package velrato.android.ui.activity.presentation.widget.activity.listitem

/**
 * A list row that may be swiped (to mark it done or move it) when its activity allows it. A row
 * gives either the properties or the functions of each pair below; the other follows from it.
 */
interface SwipeableViewHolder {
    val isSwipeEnabled: Boolean get() = partialSwipe
    val isToday: Boolean get() = isTodayActivity()
    val canMove: Boolean get() = isInDefaultMode()

    /** Whether the row may be swiped now; a linked row sets it while its nested rows are swiped. */
    var partialSwipe: Boolean
        get() = isSwipeEnabled
        @Suppress("UNUSED_PARAMETER") set(value) {}

    fun isTodayActivity(): Boolean = isToday

    fun isInDefaultMode(): Boolean = canMove
}
