/*
 * Writes downloaded definitions one at a time through the list transaction. Each write either
 * updates the rows that carry the same definition_id or inserts a new row, and returns how many
 * rows it wrote.
 */
package velrato.android.features.achievements.domain.db.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionDataMapper
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionTable
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinition

/** Stores the downloaded definitions: a known one is updated in place, a new one is added. */
class ReplaceAchievementDefinitions(
    definitions: List<AchievementDefinition>,
    private val dataMapper: AchievementDefinitionDataMapper
) : AsyncDatabaseListTransaction<AchievementDefinition>(definitions) {

    override fun executeForItem(item: AchievementDefinition): Int {
        val values = dataMapper.toContentValues(item)
        // The update runs first, so a definition already stored is never inserted a second time.
        val updated = database.update(
            AchievementDefinitionTable.TABLE_NAME, values,
            "${AchievementDefinitionTable.COLUMN_DEFINITION_ID} = ?", arrayOf(item.definitionId.toString())
        )
        // If two rows share the id, both are updated and 2 is returned.
        if (updated > 0) return updated
        // insert returns -1 on failure and the new row id otherwise, so the count here is 1 or 0.
        return if (database.insert(AchievementDefinitionTable.TABLE_NAME, null, values) > 0) 1 else 0
    }
}
