package velrato.android.common.presentation.widget.recyclerview.moveable

/**
 * A view holder that can be dragged to another position: it shrinks while it is picked up and
 * goes back to its size when dropped.
 */
interface MovableViewHolder {

    fun shrink()

    fun resetScale()
}
