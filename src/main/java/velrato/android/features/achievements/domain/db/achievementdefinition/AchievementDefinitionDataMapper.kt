/*
 * Turns a definition into the column values that ReplaceAchievementDefinitions writes.
 */
package velrato.android.features.achievements.domain.db.achievementdefinition

import android.content.ContentValues
import velrato.android.common.data.Mapper
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinition
import javax.inject.Inject

/** The row of an achievement definition. */
class AchievementDefinitionDataMapper @Inject constructor() : Mapper.ContentValuesMapper<AchievementDefinition> {

    /**
     * Neither the row id column nor the modified column is set here, so an update leaves them
     * unchanged.
     */
    override fun toContentValues(entity: AchievementDefinition): ContentValues = ContentValues().apply {
        put(AchievementDefinitionTable.COLUMN_DEFINITION_ID, entity.definitionId)
        put(AchievementDefinitionTable.COLUMN_NAME, entity.name)
        put(AchievementDefinitionTable.COLUMN_DESCRIPTION, entity.description)
        put(AchievementDefinitionTable.COLUMN_IMAGE, entity.image)
        put(AchievementDefinitionTable.COLUMN_CATEGORY, entity.category)
        put(AchievementDefinitionTable.COLUMN_THRESHOLD, entity.threshold)
    }
}
