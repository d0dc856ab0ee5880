/*
 * Holds a plain list set from outside and builds one of two row kinds from each item's view type.
 * View type 21 gets the create tile from CreateWorkoutDelegateAdapter, and every other type gets a
 * bound WorkoutPreviewViewHolder. setWorkoutListItems only swaps the list, so the caller has to
 * notify the adapter for the rows to change.
 */
package velrato.android.virtuagym.presentation.adapter.workoutcompact

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.CompactWorkoutCreateItem
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.virtuagym.client.android.databinding.ViewHolderWorkoutPreviewItemLayoutBinding

/**
 * The horizontal strip of workouts of a collection, led by the "create workout" tile when the
 * list holds one; taps go to [listener] or, without one, onto
 * the workout bus (see [WorkoutPreviewViewHolder]).
 */
class CompactWorkoutAdapter(private val listener: WorkoutPreviewViewHolder.Listener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<ListItem> = emptyList()

    /**
     * Keeps the caller's list itself, and nothing is notified here.
     */
    fun setWorkoutListItems(items: List<ListItem>) {
        this.items = items
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].getViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 21 is the create tile. Any other type, including ones not listed here, is built as
        // a workout preview row.
        if (viewType == CompactWorkoutCreateItem.VIEW_TYPE) return CreateWorkoutDelegateAdapter().onCreateViewHolder(parent)
        val binding = ViewHolderWorkoutPreviewItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WorkoutPreviewViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The create tile has nothing to bind. At a preview holder's position the item must be a
        // WorkoutPreviewListItem, or the cast throws ClassCastException.
        if (holder !is WorkoutPreviewViewHolder) return
        (holder as WorkoutPreviewViewHolder).bind(items[position] as WorkoutPreviewListItem)
    }
}
