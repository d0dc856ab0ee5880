/*
 * Builds the schedule list adapter by registering four row delegates in a SparseArray, which the
 * MultiViewTypeAdapter base class reads through getDelegateAdapters. Each listener is passed only
 * to the delegate that takes it.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.view

import android.util.SparseArray
import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

@StabilityInferred(parameters = 0)
class ScheduleEventAdapter(
    listener: ScheduleEventItemViewHolder.EventItemListener,
    weekEndListener: ScheduleWeekEndItemDeletegateAdapter.ViewHolder.WeekEndItemListener
) : MultiViewTypeAdapter() {

    val delegates = SparseArray<ViewTypeDelegateAdapter>()

    override fun getDelegateAdapters() = delegates

    init {
        setHasStableIds(false)

        // Keys 0 to 3 are the view-type numbers each delegate is stored under.
        delegates.put(0, ScheduleHeaderItemDeletegateAdapter())
        delegates.put(1, ScheduleEventItemDeletegateAdapter(listener))
        delegates.put(2, ScheduleEmptyDayItemDeletegateAdapter())
        delegates.put(3, ScheduleWeekEndItemDeletegateAdapter(weekEndListener))
    }
}
