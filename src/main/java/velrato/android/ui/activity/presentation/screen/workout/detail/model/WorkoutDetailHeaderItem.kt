/*
 * Header row of the workout detail list, exposing the plan definition's name, difficulty, goal and
 * duration together with the equipment, muscle groups and calories passed in. It reports a fixed
 * unique id and view type. Equality and hash both rest on the plan definition id, so two headers
 * of the same plan compare equal even when their other fields differ.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model

import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView

class WorkoutDetailHeaderItem(val planDefinition: PlanDefinition, val equipment: String, val muscleGroups: ArrayList<MuscleGroupsView.MuscleGroupItem>, duration: String, val calories: Int) : ListItem {
    val name = planDefinition.name
    val difficulty = planDefinition.difficulty
    val goal = planDefinition.goal
    val duration: Long = planDefinition.duration

    init {
        planDefinition.localId
    }

    override fun getUniqueId(): Long {
        return 0
    }

    override fun getViewType(): Int
        = 3

    /**
     * Equality compares only plan definition ids; a non-header argument is never equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is WorkoutDetailHeaderItem && other.planDefinition.id == planDefinition.id
    }

    override fun hashCode(): Int {
        return planDefinition.id.hashCode()
    }
}
