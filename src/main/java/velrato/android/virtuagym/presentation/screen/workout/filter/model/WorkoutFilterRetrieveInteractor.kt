package velrato.android.virtuagym.presentation.screen.workout.filter.model

import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.common.extensions.await
import velrato.android.common.extensions.completeSingle
import javax.inject.Inject

/** Counts the stored workouts a filter lets through, for the filter sheets to offer their options. */
class WorkoutFilterRetrieveInteractor @Inject constructor() {

    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository

    suspend fun countWorkouts(filter: WorkoutFilter): Int =
        planDefinitionRepository.getWorkoutCount(filter, null).completeSingle().await()
}
