/*
 * Builds and binds the row that ends a week in the schedule list. onCreateViewHolder inflates the
 * binding and passes the adapter's listener into the holder. onBindViewHolder then sets the item's
 * title and sends taps on the whole row to that listener. This adapter must only be registered for
 * the view type of ScheduleWeekEndItem.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.setClickListener
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.item.ScheduleWeekEndItem
import velrato.virtuagym.client.android.databinding.ViewHolderScheduleWeekEndItemBinding

/** The row at the end of the week's events; a tap on it goes to the [ViewHolder.WeekEndItemListener]. */
class ScheduleWeekEndItemDeletegateAdapter(val listener: ViewHolder.WeekEndItemListener) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ViewHolderScheduleWeekEndItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // These casts throw a ClassCastException if this delegate is handed another view type's
        // holder or item.
        holder as ViewHolder

        item as ScheduleWeekEndItem
        holder.binding.title.text = item.title
        holder.binding.root.setClickListener {
            holder.listener.weekEndClicked()
        }
    }

    class ViewHolder(val binding: ViewHolderScheduleWeekEndItemBinding, val listener: WeekEndItemListener) : RecyclerView.ViewHolder(binding.root) {

        interface WeekEndItemListener {
            fun weekEndClicked()
        }
    }
}
