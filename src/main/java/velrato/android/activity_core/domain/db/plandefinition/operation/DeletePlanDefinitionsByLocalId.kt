/*
 * Deletes plan definitions by their local row id, one transaction item at a time, together with
 * their activities that have no timestamp.
 */
package velrato.android.activity_core.domain.db.plandefinition.operation

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.data.db.operation.AsyncDatabaseOperation

class DeletePlanDefinitionsByLocalId(planDefinitions: List<PlanDefinition>) : AsyncDatabaseListTransaction<PlanDefinition>(planDefinitions) {

    override fun executeForItem(definition: PlanDefinition): Int {
        // A plan without a localId throws here instead of deleting anything.
        val localId = definition.localId!!
        val rows = database.delete(
                PlanDefinitionTable.tableName,
                AsyncDatabaseOperation.createSelection(PlanDefinitionTable.idColumn, localId),
                AsyncDatabaseOperation.createSelectionArgs(localId)
        )

        // Delete any activities of this plan definition that have no timestamp yet.
        database.delete(
                ActivityTable.tableName,
                AsyncDatabaseOperation.createSelection(ActivityTable.planDefinitionLocalIdColumn, localId) + " AND " + ActivityTable.timestampColumn + " IS NULL",
                AsyncDatabaseOperation.createSelectionArgs(localId)
        )

        // Only plan rows are counted. The activities deleted above do not change the result, and
        // activities with a timestamp are kept.
        return rows
    }
}
