package velrato.android.activity_core.domain.db.activity.operation

import rx.functions.Func1
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.ui.activity.presentation.screen.workout.detail.model.copyAsNew

/**
 * Turns a template activity of a plan day into a new, not yet stored activity of the operation's
 * day for its user, with the calories it burns at the user's weight. [totalActivityCalories] are
 * the calories of the user's activities already on that day.
 */
class MapActivityInfoToPlannedActivity(
    private val operation: CreatePlannedActivitiesForDay,
    val totalActivityCalories: Int
) : Func1<ActivityInfo, Activity> {

    override fun call(template: ActivityInfo): Activity {
        val activity = template.activity!!.copyAsNew()
        activity.planDefinitionLocalId = operation.planDefinitionLocalId
        activity.dayId = operation.dayId
        activity.userId = operation.userId
        activity.timestamp = operation.day
        activity.isDone = !operation.isPlanned
        activity.updateCalories(operation.activityCalorieCalculator.calculateCalories(ActivityInfo(activity, template.definition), operation.userWeight))
        return activity
    }
}
