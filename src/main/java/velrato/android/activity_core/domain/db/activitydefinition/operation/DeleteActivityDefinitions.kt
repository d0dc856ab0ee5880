/*
 * Deletes stored activity definitions, each one handled by executeForItem, which removes the
 * definition row matched by its id and then every instruction row whose definition id equals that
 * same id.
 */
package velrato.android.activity_core.domain.db.activitydefinition.operation

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionTable
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.data.db.operation.AsyncDatabaseOperation

class DeleteActivityDefinitions(activityDefinitions: List<ActivityDefinition>) : AsyncDatabaseListTransaction<ActivityDefinition>(activityDefinitions) {

    override fun executeForItem(definition: ActivityDefinition): Int {
        val deleted = database.delete(
                ActivityDefinitionTable.tableName,
                AsyncDatabaseOperation.createSelection(ActivityDefinitionTable.remoteIdColumn, definition.id),
                AsyncDatabaseOperation.createSelectionArgs(definition.id)
        )

        database.delete(
                ActivityInstructionTable.TABLE_NAME,
                AsyncDatabaseOperation.createSelection(ActivityInstructionTable.DEFINITION_ID, definition.id),
                AsyncDatabaseOperation.createSelectionArgs(definition.id)
        )

        // Only the definition delete count is returned, so a definition with no row yields 0 even
        // if instruction rows were removed.
        return deleted
    }
}
