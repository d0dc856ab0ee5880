/*
 * Creates and fills the row for a schedule day with no events. onCreateViewHolder inflates the
 * layout into a holder, and onBindViewHolder copies the item's message into it.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.item.ScheduleEmptyItem
import velrato.virtuagym.client.android.databinding.ViewHolderScheduleEmptyDayBinding

@StabilityInferred(parameters = 0)
class ScheduleEmptyDayItemDeletegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ViewHolderScheduleEmptyDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScheduleEmptyDayItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts throw ClassCastException if a holder or item of another type reaches this
        // delegate. After the casts, holder and item are smart-cast for the binding access below.
        holder as ScheduleEmptyDayItemViewHolder

        item as ScheduleEmptyItem
        holder.binding.message.text = item.message
    }

    @StabilityInferred(parameters = 0)
    class ScheduleEmptyDayItemViewHolder(val binding: ViewHolderScheduleEmptyDayBinding) : RecyclerView.ViewHolder(binding.root)
}
