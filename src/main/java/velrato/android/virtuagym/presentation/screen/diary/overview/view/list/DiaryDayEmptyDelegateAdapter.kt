/*
 * Binds empty-day rows by storing the DiaryEmptyItem in the holder and turning a tap anywhere on
 * the row into an onItemClicked call.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEmptyItem
import velrato.android.virtuagym.pro.gymnasium.R

class DiaryDayEmptyDelegateAdapter(val listener: DiaryAdapter.Listener) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.view_holder_diary_empty_day, false), listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as ViewHolder).item = item as DiaryEmptyItem
        // The lambda reads holder.item when tapped, not at bind time, so a recycled holder reports
        // the item it was last bound to.
        holder.itemView.setOnClickListener {
            holder.listener.onItemClicked(holder.item)
        }
    }

    class ViewHolder(view: View, val listener: DiaryAdapter.Listener) : RecyclerView.ViewHolder(view) {
        lateinit var item: DiaryEmptyItem
    }
}
