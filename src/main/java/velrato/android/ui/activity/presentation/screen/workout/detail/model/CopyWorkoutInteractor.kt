package velrato.android.ui.activity.presentation.screen.workout.detail.model

import rx.Single
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import javax.inject.Inject

/**
 * Duplicates a workout as a new workout of the user's own: the same days and activities, stored
 * without server id, so the next sync sends it.
 */
class CopyWorkoutInteractor @Inject constructor() {

    @Inject
    lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper

    fun copy(planDefinition: PlanDefinition): Single<PlanDefinition> = Single.fromCallable {
        val source = planDefinitionDataMapper.getPlanDefinition(planDefinition.localId!!)
        val copy = PlanDefinition(
            null, null, source.activities.map { day -> day.map { it.copyAsNew() } }, source.name, source.description,
            source.weeks, source.dayCount, source.duration, source.difficulty, source.goal, isOwn = true
        )
        copy.imageUrl = source.imageUrl
        copy.dayNames = source.dayNames
        InsertPlanDefinitions(listOf(copy)).execute()
        copy
    }
}

/** A new, not yet stored activity with this one's exercise, sets, order and link. */
internal fun Activity.copyAsNew(): Activity = Activity(0, null, null, setType, duration, reps, restsAfterSets).also {
    it.activityDefinitionId = activityDefinitionId
    it.weights = weights
    it.linkedToNext = linkedToNext
    it.order = order
    it.kcal = kcal
    it.dayId = dayId
    it.isDirty = true
}
