/*
 * Counts the workouts the user created, returning the repository's count as an Rx Single. The
 * repository is field-injected, so countWorkouts works only after injection has run.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.main.model

import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionFactory
import velrato.android.common.extensions.completeSingle
import rx.Single
import javax.inject.Inject

class WorkoutInteractor @Inject constructor() {
    @Inject lateinit var planDefinitionFactory: PlanDefinitionFactory
    @Inject lateinit var planDefinitionRepository: PlanDefinitionRepository


    fun countWorkouts(): Single<Int> {
        // Only the created-by-user flag is set here; every other filter field keeps its default.
        val workoutFilter = WorkoutFilter(isCreatedByUser = true)
        return planDefinitionRepository.getWorkoutCount(workoutFilter, 1).completeSingle()
    }

}
