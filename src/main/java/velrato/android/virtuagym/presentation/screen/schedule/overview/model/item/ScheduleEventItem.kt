package velrato.android.virtuagym.presentation.screen.schedule.overview.model.item

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.domain.model.schedule.ScheduleEvent

/** One event of the class schedule (view type 1 of the schedule adapter). */
class ScheduleEventItem(val event: ScheduleEvent) : ListItem {

    override fun getViewType(): Int = 1

    override fun getUniqueId(): Long = event.eventId.hashCode().toLong()
}
