package velrato.android.common.presentation.widget.recyclerview.moveable

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A vertical list whose rows can be dragged to another position. */
class MovableRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    var itemTouchHelper: ItemTouchHelper? = null

    init {
        layoutManager = LinearLayoutManager(context)
    }

    /** Attaches the dragging of rows, reported to [listener]. */
    fun setDragAndDropListener(listener: MovableItemTouchHelperCallback.Listener) {
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = ItemTouchHelper(MovableItemTouchHelperCallback(listener)).also { it.attachToRecyclerView(this) }
    }
}
