package velrato.android.virtuagym.presentation.screen.schedule.overview.model.item

import velrato.android.common.presentation.adapter.ListItem

/** Closes the week's events when more of them are left to show (view type 3 of the schedule adapter). */
class ScheduleWeekEndItem(val title: String) : ListItem {

    override fun getViewType(): Int = 3

    override fun getUniqueId(): Long = title.hashCode().toLong()
}
