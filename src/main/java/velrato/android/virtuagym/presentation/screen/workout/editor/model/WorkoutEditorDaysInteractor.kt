package velrato.android.virtuagym.presentation.screen.workout.editor.model

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorAddDayListItem
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorDayListItem
import javax.inject.Inject

/**
 * The days of the workout being edited (numbered from 0 here, from 1 on screen), the rows and
 * activities of each, and the day being edited.
 */
class WorkoutEditorDaysInteractor @Inject constructor() {

    @Inject lateinit var activityDataMapper: ActivityDataMapper

    var dayCount: Int = 1
    var selectedDayIndex: Int = 0

    /** The rows of each day, linked activities grouped. */
    var itemsPerDay: Map<Int, List<ListItem>> = emptyMap()

    /** The activities of each day. */
    val activitiesPerDay: MutableMap<Int, MutableList<Activity>> = HashMap()

    /** The rows of the selected day, in the order shown. */
    val currentDayItems: MutableList<ListItem> = ArrayList()

    fun setItems(items: Map<Int, List<ListItem>>) {
        itemsPerDay = items
        activitiesPerDay.clear()
        items.forEach { (day, rows) -> activitiesPerDay[day] = activityItems(rows).mapTo(ArrayList()) { it.activity } }
        dayCount = maxOf(dayCount, (items.keys.maxOrNull() ?: -1) + 1, 1)
        selectDay(minOf(selectedDayIndex, dayCount - 1))
    }

    fun selectDay(dayIndex: Int) {
        selectedDayIndex = dayIndex
        currentDayItems.clear()
        currentDayItems.addAll(itemsPerDay[dayIndex] ?: emptyList())
    }

    /** The activity rows of the selected day, those of linked activities included. */
    fun currentActivityItems(): List<WorkoutEditorActivityItem> = activityItems(currentDayItems)

    /** One item per day, then the add-day item. */
    fun dayItems(): ArrayList<ListItem> {
        val days = ArrayList<ListItem>()
        for (day in 0 until dayCount) days.add(WorkoutEditorDayListItem(day + 1, day == selectedDayIndex))
        days.add(WorkoutEditorAddDayListItem())
        return days
    }

    private fun activityItems(rows: List<ListItem>): List<WorkoutEditorActivityItem> = rows.flatMap {
        when (it) {
            is WorkoutEditorActivityItem -> listOf(it)
            is LinkedActivitiesWorkoutEditorListItem -> it.activities
            else -> emptyList()
        }
    }
}
