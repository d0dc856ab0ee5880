/*
 * Supplies the row that closes the diary calendar; each holder shows a fixed layout and binding
 * leaves it untouched, so every calendar-end item looks the same.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.pro.gymnasium.R

class DiaryCalendarEndDelegateAdapter : ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.view_holder_calendar_end, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // The calendar end marker has no data to bind.
    }

    /**
     * The holder wraps the inflated view only, as there is no per-item state to keep.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
