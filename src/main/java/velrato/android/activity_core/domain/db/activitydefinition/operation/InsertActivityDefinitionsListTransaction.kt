/*
 * Writes activity definitions into the database one item at a time, replacing any existing
 * definition row and then rebuilding its instruction rows. The mapper is injected in the
 * constructor and turns each definition into column values. executeForItem inserts with
 * replace-on-conflict and, only on success, deletes the old instructions before inserting one row
 * per instruction.
 */
package velrato.android.activity_core.domain.db.activitydefinition.operation

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionTable
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.activity_core.injection.component.DaggerActivityCoreDatabaseOperationComponent
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.injection.CommonInjector

import javax.inject.Inject

class InsertActivityDefinitionsListTransaction(
        definitions: List<ActivityDefinition>
) : AsyncDatabaseListTransaction<ActivityDefinition>(definitions) {

    /**
     * Set by the injection in init; executeForItem throws if it runs before that injection.
     */
    @Inject lateinit var activityDefinitionMapper: ActivityDefinitionMapper

    init {
        // Injection has to run here, before any item is executed, because executeForItem reads the
        // mapper.
        DaggerActivityCoreDatabaseOperationComponent.builder()
                .commonComponent(CommonInjector.getCommonComponent())
                .build()
                .injectInsertActivityDefinitions(this)
    }

    override fun executeForItem(definition: ActivityDefinition): Int {
        val values = activityDefinitionMapper.toContentValues(definition)
        // insertWithOnConflict returns the new row id, or -1 on error, so the check below treats
        // any positive id as a successful write.
        val rowsAffected = database.insertWithOnConflict(
                ActivityDefinitionTable.tableName,
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE
        )
        if (rowsAffected > 0) {
            // Old instructions are removed first so that re-inserting a definition does not leave
            // duplicate instruction rows beside the new ones.
            database.delete(
                    ActivityInstructionTable.TABLE_NAME,
                    AsyncDatabaseOperation.createSelection(ActivityInstructionTable.DEFINITION_ID, definition.id),
                    AsyncDatabaseOperation.createSelectionArgs(definition.id)
            )
            for (instruction in definition.instructions) {
                val instructionValues = ContentValues()
                instructionValues.put(ActivityDefinitionTable.remoteIdColumn, definition.id)
                instructionValues.put(ActivityInstructionTable.INSTRUCTION, instruction.text)

                database.insert(
                        ActivityInstructionTable.TABLE_NAME,
                        null,
                        instructionValues
                )
            }
        }

        // Reports 1 per stored definition and 0 on failure, regardless of how many instruction
        // rows were written.
        return if (rowsAffected > 0) 1 else 0
    }
}
