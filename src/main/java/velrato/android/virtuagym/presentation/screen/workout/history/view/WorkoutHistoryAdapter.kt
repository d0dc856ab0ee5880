/*
 * Feeds a RecyclerView with workout history rows: each row is inflated into a
 * WorkoutHistoryItemViewHolder and bound to the item at its position in items. The owner fills
 * items and sets deleteListener; the adapter only reads them.
 */
package velrato.android.virtuagym.presentation.screen.workout.history.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryItem
import velrato.virtuagym.client.android.databinding.ViewHolderWorkoutHistoryItemBinding
import javax.inject.Inject

class WorkoutHistoryAdapter @Inject constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<WorkoutHistoryItem> = ArrayList()
    var deleteListener: WorkoutHistoryItemViewHolder.OnItemDeleteClickListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as WorkoutHistoryItemViewHolder
        val item = items[position]
        // deleteListener must be assigned before any row is bound; every holder receives it so its
        // remove button can report deletions.
        viewHolder.bind(item, deleteListener!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewHolderWorkoutHistoryItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        return WorkoutHistoryItemViewHolder(binding)
    }
}
