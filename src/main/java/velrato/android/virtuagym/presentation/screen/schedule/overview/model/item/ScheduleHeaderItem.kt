package velrato.android.virtuagym.presentation.screen.schedule.overview.model.item

import velrato.android.common.presentation.adapter.ListItem

/** The title row of one day of the class schedule (view type 0 of the schedule adapter). */
class ScheduleHeaderItem(val title: String) : ListItem {

    override fun getViewType(): Int = 0

    override fun getUniqueId(): Long = title.hashCode().toLong()
}
