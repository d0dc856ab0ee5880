/*
 * Writes a list of plan definitions and their activities, handling each item in executeForItem. A
 * plan row is inserted or updated depending on which ids it carries, and the resulting local row
 * id is stored back on the plan. The plan's untimestamped activities are then deleted and
 * re-inserted from its activities list. Both mappers are injected in the constructor, so they are
 * set before any item is written.
 */
package velrato.android.activity_core.domain.db.plandefinition.operation

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper
import velrato.android.activity_core.injection.component.DaggerActivityCoreDatabaseOperationComponent
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

class InsertPlanDefinitions(planDefinitions: List<PlanDefinition>) : AsyncDatabaseListTransaction<PlanDefinition>(planDefinitions) {

    @Inject lateinit var planDefinitionMapper: PlanDefinitionMapper
    @Inject lateinit var activityMapper: ActivityMapper

    init {
        DaggerActivityCoreDatabaseOperationComponent.builder()
                .commonComponent(CommonInjector.commonComponent)
                .build()
                .inject(this)
    }

    override fun executeForItem(definition: PlanDefinition): Int {
        val localId = definition.localId
        val remoteId = definition.remoteId
        // With neither id set, the plan is new, so it is inserted without looking for an existing
        // row.
        val isLocalPlan = localId == null && remoteId == null
        var id: Long

        // A plan with only a localId is updated by its localId, since it has no remoteId to match.
        if (isLocalPlan) {
            // Insert non remote plan.
            id = database.insert(PlanDefinitionTable.tableName, null, planDefinitionMapper.toContentValues(definition))
        } else if (remoteId == null) {
            val updatedRows = database.update(
                    PlanDefinitionTable.tableName,
                    planDefinitionMapper.toContentValues(definition),
                    "${PlanDefinitionTable.idColumn} = ?",
                    arrayOf(localId.toString())
            )
            // If no row has this localId, the plan is inserted again and takes the new row id
            // instead.
            id = if (updatedRows > 0) localId!! else database.insert(PlanDefinitionTable.tableName, null, planDefinitionMapper.toContentValues(definition))
        } else {
            val remoteIdColumn = PlanDefinitionTable.remoteIdColumn
            // The IS NOT NULL check keeps rows without a remote id from ever being matched.
            val updatedRows = database.update(
                    PlanDefinitionTable.tableName,
                    planDefinitionMapper.toContentValues(definition),
                    "$remoteIdColumn = ? AND $remoteIdColumn IS NOT NULL",
                    arrayOf(remoteId.toString())
            )
            // update does not report which row it changed, so the local id is read back by
            // remoteId. With several matching rows, the first one returned is used.
            if (updatedRows > 0) {
                // We only want to insert a plan if there's no plan with this ID yet.
                // Query the id of the plan with this remoteId.
                val queryBuilder = SqlQueryBuilder()
                queryBuilder.select(arrayOf(PlanDefinitionTable.idColumn))
                queryBuilder.from(PlanDefinitionTable.tableName)
                queryBuilder.where(PlanDefinitionTable.remoteIdColumn)
                queryBuilder.equalTo(remoteId!!)
                queryBuilder.limit(1)
                val query = queryBuilder.build()

                val c = database.rawQuery(query.sql, query.args)
                c.moveToFirst()
                id = c.getLong(c.getColumnIndex(PlanDefinitionTable.idColumn))
                c.close()
            } else {
                // Insert the new plan.
                id = database.insert(PlanDefinitionTable.tableName, null, planDefinitionMapper.toContentValues(definition))
            }
        }

        // Only a positive id counts as a written plan, so the -1 that SQLite insert returns on
        // failure skips the activity rewrite.
        if (id > 0) {
            definition.localId = id

            // Delete any activities in the db that we will replace.
            database.delete(
                    ActivityTable.tableName,
                    ActivityTable.planDefinitionLocalIdColumn + " = ? AND " + ActivityTable.planDefinitionLocalIdColumn + " IS NOT NULL AND " + ActivityTable.timestampColumn + " IS NULL",
                    arrayOf(definition.localId.toString())
            )

            // dayId is the index in the outer list, so activities [[a, b], [c]] store a and b with
            // day 0 and c with day 1.
            for (dayId in definition.activities.indices) {
                for (activity in definition.activities[dayId]) {
                    val values = activityMapper.toContentValues(activity)
                    values.put(ActivityTable.planDefinitionLocalIdColumn, definition.localId)
                    // A plan that was written by its localId has a null remoteId, which is stored
                    // as null here.
                    values.put(ActivityTable.planDefinitionIdColumn, remoteId)
                    values.put(ActivityTable.dayIdColumn, dayId)
                    database.insert(ActivityTable.tableName, null, values)
                }
            }
        }

        // Each item reports 1 or 0 for its plan row alone, whatever happened to its activities.
        return (if (id > 0) 1 else 0)
    }
}
