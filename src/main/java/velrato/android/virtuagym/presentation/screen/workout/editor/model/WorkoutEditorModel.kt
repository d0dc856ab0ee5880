/*
 * Loads a plan definition off the main thread and caches it, and marks a batch of activities as
 * deleted. For deletion, each activity is looked up by id and flat-mapped through the inner
 * MarkActivityDeleted function into a per-item update Single. Those Singles are then combined into
 * a single result list.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.extensions.RxJavaExtensionsUtils
import javax.inject.Inject
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers

class WorkoutEditorModel @Inject constructor() {
    // The plan definition that was retrieved last
    var planDefinition: PlanDefinition? = null

    @Inject lateinit var planDefinitionRepository: PlanDefinitionRepository
    @Inject lateinit var activityRepository: ActivityRepository
    @Inject lateinit var activityDataMapper: ActivityDataMapper
    @Inject lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper


    /**
     * Builds one lookup-then-mark Single per item, in input order, and nothing runs until the
     * combined Single is subscribed. An empty item list passes an empty list of Singles to
     * zipSingles.
     */
    fun deleteActivities(items: List<WorkoutEditorActivityItem>): Single<List<Int>> {
        val updateSingles = mutableListOf<Single<Int>>()
        items.forEach {
            val update = activityRepository
                .findById(it.activityId)
                .flatMap(MarkActivityDeleted())

            updateSingles.add(update)
        }

        return RxJavaExtensionsUtils.zipSingles(updateSingles)
    }

    /**
     * Retrieves the plan definition and keeps it in [planDefinition]
     */
    fun retrievePlanDefinition(planDefinitionLocalId: Long): Single<PlanDefinition> {
        // fromCallable defers the mapper call until subscription, so the lookup runs on the io
        // scheduler set below and not on the caller's thread.
        val planFromApi = Single.fromCallable { planDefinitionDataMapper.getPlanDefinition(planDefinitionLocalId) }
            .map {
                // The cache is set as a side effect of the emission, so planDefinition keeps its
                // previous value until a subscription actually succeeds.
                planDefinition = it
                it
            }

        return RxJavaExtensionsUtils.wrapSingle(
            planFromApi
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )
    }

    /**
     * Marks the given activity as deleted
     */
    inner class MarkActivityDeleted : Func1<Activity, Single<Int>> {
        override fun call(activity: Activity?): Single<Int> {
            // The non-null assertion throws if the upstream lookup emits a null activity.
            return activityDataMapper.markAsDeleted(activity!!)
        }
    }

}
