package velrato.android.ui.activity.presentation.screen.workout.detail.model

import velrato.android.common.domain.conversion.Duration
import velrato.android.common.presentation.adapter.ListItem

/**
 * Header row of one workout day: its number counted from 1, its name if the plan gives one, and
 * the calories and duration summed over the day's activities.
 */
class WorkoutDetailDayHeaderItem(val dayNumber: Int, val dayName: String?, val calories: Int, val duration: Duration) : ListItem {

    override fun getViewType(): Int = 4

    // Negative so day headers never share an id with the plan header (0) or an activity row.
    override fun getUniqueId(): Long = -dayNumber.toLong()
}
