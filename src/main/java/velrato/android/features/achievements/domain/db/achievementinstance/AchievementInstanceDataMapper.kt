/*
 * Turns a progress instance into the column values that ReplaceAchievementInstances writes.
 */
package velrato.android.features.achievements.domain.db.achievementinstance

import android.content.ContentValues
import velrato.android.common.data.Mapper
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstance
import javax.inject.Inject

/** The row of the user's progress in an achievement. */
class AchievementInstanceDataMapper @Inject constructor() : Mapper.ContentValuesMapper<AchievementInstance> {

    /**
     * The viewed column is not set here, so updating an existing row keeps its viewed flag. A
     * deleted flag is never stored.
     */
    override fun toContentValues(entity: AchievementInstance): ContentValues = ContentValues().apply {
        put(AchievementInstanceTable.COLUMN_DEFINITION_ID, entity.definitionId)
        put(AchievementInstanceTable.COLUMN_USER_ID, entity.userId)
        put(AchievementInstanceTable.COLUMN_PROGRESS, entity.progress)
        put(AchievementInstanceTable.COLUMN_TIMESTAMP, entity.timestamp)
    }
}
