/*
 * A list item with a fixed id and the calendar-end view type, marking where the diary calendar
 * list ends.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.common.data.activity.DiaryViewType
import velrato.android.common.presentation.adapter.ListItem

class DiaryCalenderEndItem : ListItem {

    override fun getUniqueId(): Long
        {
            // Every instance reports id 0.
            return 0
        }

    override fun getViewType(): Int {
        return DiaryViewType.CALENDAR_END
    }
}
