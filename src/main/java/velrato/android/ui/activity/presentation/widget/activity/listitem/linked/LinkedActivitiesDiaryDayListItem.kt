package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.util.Pair
import velrato.android.common.presentation.selection.Selectable
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem

/**
 * A list item representing a list of [ActivityDiaryDayItem] that are linked.
 */
@StabilityInferred(parameters = 0)
class LinkedActivitiesDiaryDayListItem(linkedActivities: ArrayList<ActivityDiaryDayItem>) : LinkedActivitiesListItem<ActivityDiaryDayItem>(linkedActivities), Selectable {

    private var isSelected = false
    var actionMode = ActivityDiaryDayItem.ActionMode.DEFAULT
    var hidden = false

    // The time range is taken from the first linked activity.
    val timeRange: Pair<Long, Long> = linkedActivities[0].timeRange

    override fun select() {
        isSelected = true
    }

    override fun isSelected(): Boolean {
        return isSelected
    }

    override fun deselect() {
        isSelected = false
    }

    /**
     * @return `true` if the activities have a start time and/or end time.
     */
    fun hasTimeRange(): Boolean {
        // A value of zero means the time is absent, so either bound above zero counts; a null
        // first or second throws.
        return timeRange.first!! > 0 || timeRange.second!! > 0
    }
}
