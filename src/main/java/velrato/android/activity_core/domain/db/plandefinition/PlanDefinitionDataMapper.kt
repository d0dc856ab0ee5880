package velrato.android.activity_core.domain.db.plandefinition

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import rx.Single
import velrato.android.activity_core.domain.db.plandefinition.operation.DeletePlanDefinitionsByLocalId
import javax.inject.Inject

/**
 * Access to the stored plan definitions, injected into the plan insert action.
 */
class PlanDefinitionDataMapper @Inject constructor() {

    /** The stored plan of [localId] with the template activities of each of its days, in order. */
    fun getPlanDefinition(localId: Long): PlanDefinition {
        val plan = PlanDefinitionRepository().getPlanDefinition(localId)
            ?: throw IllegalStateException("No plan definition $localId")
        val activities = object : AsyncDatabaseOperation<List<Activity>>() {
            override fun execute(): List<Activity> = database.query(
                ActivityTable.tableName, null,
                "${ActivityTable.planDefinitionLocalIdColumn} = ? AND ${ActivityTable.timestampColumn} IS NULL",
                arrayOf(localId.toString()), null, null,
                "${ActivityTable.dayIdColumn}, ${ActivityTable.ordColumn}, ${ActivityTable.idColumn}"
            ).use { cursor -> generateSequence { if (cursor.moveToNext()) ActivityMapper().fromCursor(cursor) else null }.toList() }
        }.execute()
        val days = (0 until maxOf(plan.dayCount, (activities.maxOfOrNull { it.dayId ?: 0 } ?: -1) + 1))
            .map { day -> activities.filter { (it.dayId ?: 0) == day } }
        return PlanDefinition(
            plan.localId, plan.remoteId, days, plan.name, plan.description, plan.weeks, plan.dayCount,
            plan.duration, plan.difficulty, plan.goal, plan.isOwn
        )
    }

    /** Removes the stored plan and its template activities; emits the number of plans removed. */
    fun delete(planDefinition: PlanDefinition): Single<Int> = DeletePlanDefinitionsByLocalId(listOf(planDefinition)).executeAsync()
}
