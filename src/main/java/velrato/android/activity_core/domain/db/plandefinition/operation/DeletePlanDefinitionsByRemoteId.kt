/*
 * Deletes plan definitions by their remote id, item by item. With them go the untimestamped
 * activities linked through the activities' plan definition id column.
 */
package velrato.android.activity_core.domain.db.plandefinition.operation

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.data.db.operation.AsyncDatabaseOperation

class DeletePlanDefinitionsByRemoteId(planDefinitions: List<PlanDefinition>) : AsyncDatabaseListTransaction<PlanDefinition>(planDefinitions) {

    override fun executeForItem(definition: PlanDefinition): Int {
        // A plan without a remoteId throws here before any row is touched.
        val remoteId = definition.remoteId!!
        val rows = database.delete(
                PlanDefinitionTable.tableName,
                AsyncDatabaseOperation.createSelection(PlanDefinitionTable.remoteIdColumn, remoteId),
                AsyncDatabaseOperation.createSelectionArgs(remoteId)
        )

        // Delete any activities of this plan definition that have no timestamp yet.
        database.delete(
                ActivityTable.tableName,
                AsyncDatabaseOperation.createSelection(ActivityTable.planDefinitionIdColumn, remoteId) + " AND " + ActivityTable.timestampColumn + " IS NULL",
                AsyncDatabaseOperation.createSelectionArgs(remoteId)
        )

        // The count covers plan rows only, so a remoteId that matches several rows adds each of
        // them.
        return rows
    }
}
