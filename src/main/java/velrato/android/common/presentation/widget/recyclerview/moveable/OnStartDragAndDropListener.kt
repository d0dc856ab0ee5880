package velrato.android.common.presentation.widget.recyclerview.moveable

import androidx.recyclerview.widget.RecyclerView

/** Told when a row's drag handle is pressed, to pick the row up. */
interface OnStartDragAndDropListener {
    fun startDrag(viewHolder: RecyclerView.ViewHolder?)
}
