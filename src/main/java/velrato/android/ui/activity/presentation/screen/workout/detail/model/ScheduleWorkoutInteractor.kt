/*
 * Loads the workout, then in one database transaction inserts a plan instance row and, walking day
 * by day from start to end, the planned activity rows that point to it. The result is whatever the
 * operation's execute() returns: the inserted activities with their new local ids.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model

import android.content.ContentValues
import kotlinx.coroutines.runBlocking
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activity.operation.CreatePlannedActivitiesForDay
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.user.UserWeight
import javax.inject.Inject

/**
 * Puts a workout in a user's diary: a plan instance from the start to the end day, and on each day
 * in between whose weekday (a `Calendar` day of week) is one of the picked days, the activities of
 * the workout's next day made by [CreatePlannedActivitiesForDay]; the workout's days take turns.
 */
class ScheduleWorkoutInteractor @Inject constructor() {

    @Inject
    lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper

    /** The activities put in the diary of the user of [userWeight], each holding its plan instance's local id. */
    fun schedule(
        planDefinition: PlanDefinition,
        startDate: Timestamp,
        endDate: Timestamp,
        userWeight: UserWeight,
        fixedDaysToSchedule: Set<Int>
    ): List<Activity> {
        val plan = planDefinitionDataMapper.getPlanDefinition(planDefinition.localId!!)
        // Empty days are dropped so the rotation lands only on days with activities; for days [A,
        // empty, B] the order is A, B, A, B.
        val workoutDays = plan.activities.filter { it.isNotEmpty() }
        return object : AsyncDatabaseOperation<List<Activity>>() {
            override fun execute(): List<Activity> {
                val scheduled = ArrayList<Activity>()
                // Everything up to setTransactionSuccessful is one unit: any exception skips it,
                // and endTransaction rolls back the plan instance and every activity row inserted
                // so far.
                database.beginTransaction()
                try {
                    val instance = ContentValues().apply {
                        put(PlanInstanceTable.userIdColumn, userWeight.id)
                        put(PlanInstanceTable.planDefinitionIdColumn, plan.remoteId)
                        put(PlanInstanceTable.planDefinitionLocalIdColumn, plan.localId)
                        put(PlanInstanceTable.startColumn, startDate.startOfDay().toMillis())
                        put(PlanInstanceTable.endColumn, endDate.endOfDay().toMillis())
                        put(PlanInstanceTable.modifiedColumn, System.currentTimeMillis())
                        put(PlanInstanceTable.dirtyColumn, 1)
                    }
                    val planInstanceId = database.insert(PlanInstanceTable.tableName, null, instance)
                    var day = startDate.startOfDay()
                    var workoutDay = 0
                    // The isNotEmpty guard means a workout with no activities inserts only the
                    // plan instance and never reaches the modulo by zero below.
                    while (workoutDays.isNotEmpty() && !day.isAfter(endDate)) {
                        // Days whose weekday is not picked are passed over without advancing
                        // workoutDay, so the rotation counts scheduled days only.
                        if (day.getDayOfWeek() in fixedDaysToSchedule) {
                            // Example: three workout days, picked Monday and Thursday, start on a
                            // Monday, giving Mon→0, Thu→1, Mon→2, Thu→0. The day id comes from the
                            // day's first activity; null becomes 0.
                            val dayId = workoutDays[workoutDay % workoutDays.size].first().dayId ?: 0
                            // runBlocking blocks this thread until the suspend loader returns,
                            // while the transaction stays open.
                            val planned = runBlocking {
                                CreatePlannedActivitiesForDay(plan.localId!!, dayId, userWeight.id, day, userWeight, true).loadPlannedActivities()
                            }
                            for (activity in planned) {
                                // Each activity gets the id returned by the plan instance insert
                                // above.
                                activity.planInstanceId = planInstanceId
                                val values = ActivityMapper().toContentValues(activity)
                                // ContentValues.put replaces, so these two columns override any
                                // value the mapper set for them.
                                values.put(ActivityTable.userIdColumn, userWeight.id)
                                values.put(ActivityTable.planDefinitionLocalIdColumn, plan.localId)
                                // The row id is written back so the returned activities carry
                                // their stored ids.
                                activity.localId = database.insert(ActivityTable.tableName, null, values)
                                scheduled.add(activity)
                            }
                            workoutDay++
                        }
                        day = day.plusDays(1)
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return scheduled
            }
        }.execute()
    }
}
