/*
 * Flattens a plan definition into the column values of its plan-table row, one column per scalar
 * field.
 */
package velrato.android.activity_core.domain.model.plandefinition

import android.content.ContentValues
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import javax.inject.Inject

/**
 * Writes a plan definition's row of the plan table; its day activities are stored apart.
 */
class PlanDefinitionMapper @Inject constructor() {

    /**
     * The local id is not among the values, and a null remote id, name or description is stored as
     * null.
     */
    fun toContentValues(definition: PlanDefinition): ContentValues = ContentValues().apply {
        put(PlanDefinitionTable.remoteIdColumn, definition.remoteId)
        put(PlanDefinitionTable.nameColumn, definition.name)
        put(PlanDefinitionTable.descriptionColumn, definition.description)
        put(PlanDefinitionTable.weeksColumn, definition.weeks)
        put(PlanDefinitionTable.daysColumn, definition.dayCount)
        put(PlanDefinitionTable.durationColumn, definition.duration)
        // Difficulty is kept as its enum ordinal, so reordering Difficulty's constants changes
        // what stored rows mean.
        put(PlanDefinitionTable.difficultyColumn, definition.difficulty.ordinal)
        put(PlanDefinitionTable.goalIdColumn, definition.goal.id)
        put(PlanDefinitionTable.goalNameColumn, definition.goal.name)
        // Stored as 1 or 0.
        put(PlanDefinitionTable.isMineColumn, if (definition.isOwn) 1 else 0)
    }
}
