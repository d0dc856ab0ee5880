package velrato.android.activity_core.domain.model.plandefinition

import android.content.ContentValues
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import javax.inject.Inject

/**
 * Writes a plan definition's row of the plan table; its day activities are stored apart.
 */
class PlanDefinitionMapper @Inject constructor() {

    fun toContentValues(definition: PlanDefinition): ContentValues = ContentValues().apply {
        put(PlanDefinitionTable.remoteIdColumn, definition.remoteId)
    }
}
