/*
 * Binds the month divider row, formatting the item's timestamp as the full month name and
 * four-digit year in the device's default locale.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryMonthDividerItem
import velrato.android.virtuagym.pro.gymnasium.R
import java.text.SimpleDateFormat
import java.util.Locale

/** The divider above the first day of a month: the month's name and year. */
class DiaryMonthDividerDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.view_holder_diary_month_divider, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // A new formatter is built on each bind, so a change of the default locale shows from the
        // next bind on.
        item as DiaryMonthDividerItem
        (holder as ViewHolder).monthName.text = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(item.timestamp.toDate())
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The layout's root must itself be a TextView; any other root makes this cast fail when
         * the holder is created.
         */
        val monthName: TextView = view as TextView
    }
}
