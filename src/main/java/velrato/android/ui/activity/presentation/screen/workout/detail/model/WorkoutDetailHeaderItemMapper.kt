package velrato.android.ui.activity.presentation.screen.workout.detail.model

import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Makes the header of a workout's detail list: the equipment its activities use, the length of a
 * day and the calories of all its activities.
 */
class WorkoutDetailHeaderItemMapper @Inject constructor() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var durationFormatter: DurationFormatter

    fun map(planDefinition: PlanDefinition, activityItems: List<WorkoutDetailActivityItem>, numberOfDays: Int): WorkoutDetailHeaderItem {
        val equipment = activityItems.mapNotNull { it.equipment }.filter { it.isNotBlank() }.distinct().joinToString(", ")
        val duration = durationFormatter.formatClock(Duration(planDefinition.duration, TimeUnit.SECONDS))
        // One day's calories: the total of all days split over the days.
        val calories = activityItems.sumOf { it.calories } / maxOf(numberOfDays, 1)
        return WorkoutDetailHeaderItem(planDefinition, equipment, ArrayList<MuscleGroupsView.MuscleGroupItem>(), duration, calories)
    }
}
