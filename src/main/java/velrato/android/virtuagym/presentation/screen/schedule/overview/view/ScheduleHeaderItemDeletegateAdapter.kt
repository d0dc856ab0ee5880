/*
 * Creates and fills the day header row of the schedule. onCreateViewHolder inflates the header
 * layout into a holder, and onBindViewHolder puts the item's title into dayTitle.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.item.ScheduleHeaderItem
import velrato.virtuagym.client.android.databinding.ViewHolderScheduleHeaderItemBinding

@StabilityInferred(parameters = 0)
class ScheduleHeaderItemDeletegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ViewHolderScheduleHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScheduleHeaderItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // The casts throw ClassCastException on a mismatched holder or item. Otherwise they
        // smart-cast both for the title assignment.
        holder as ScheduleHeaderItemViewHolder

        item as ScheduleHeaderItem
        holder.binding.dayTitle.text = item.title
    }
}
