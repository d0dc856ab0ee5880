package velrato.android.virtuagym.presentation.screen.schedule.overview.model.item

import velrato.android.common.presentation.adapter.ListItem

/** Stands for a day without classes and says why (view type 2 of the schedule adapter). */
class ScheduleEmptyItem(val message: String) : ListItem {

    override fun getViewType(): Int = 2

    override fun getUniqueId(): Long = message.hashCode().toLong()
}
