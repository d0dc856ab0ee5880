/*
 * Builds an Achievement from the current row of the definition-to-instance join that
 * AchievementModel runs, where instance columns are null if the user has no progress row.
 */
package velrato.android.features.achievements.domain.db

import android.database.Cursor
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionTable
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceTable
import velrato.android.features.achievements.domain.model.achievement.Achievement
import javax.inject.Inject

/** An achievement from a row of its definition joined with the user's progress in it (none yet: no progress). */
class AchievementDataMapper @Inject constructor() {

    fun fromCursor(cursor: Cursor): Achievement {
        val progressIndex = cursor.getColumnIndexOrThrow(AchievementInstanceTable.COLUMN_PROGRESS)
        // A null progress, meaning no instance row, counts as 0.
        val progress = if (cursor.isNull(progressIndex)) 0 else cursor.getInt(progressIndex)
        val viewedIndex = cursor.getColumnIndex(AchievementInstanceTable.COLUMN_VIEWED)
        // If the viewed column is absent from the cursor, the achievement counts as not viewed.
        val viewed = viewedIndex >= 0 && cursor.getInt(viewedIndex) == 1
        val description = cursor.getString(cursor.getColumnIndexOrThrow(AchievementDefinitionTable.COLUMN_DESCRIPTION))
        // For example, progress 150 with viewed 0 gives isAchieved true, isNew true and percentage
        // 100. Progress 40 gives isAchieved false and percentage 40. The hint is the description,
        // or an empty string when the description is null.
        return Achievement(
            name = cursor.getString(cursor.getColumnIndexOrThrow(AchievementDefinitionTable.COLUMN_NAME)).orEmpty(),
            description = description,
            hint = description.orEmpty(),
            image = Achievement.Image(cursor.getString(cursor.getColumnIndexOrThrow(AchievementDefinitionTable.COLUMN_IMAGE)).orEmpty()),
            isAchieved = progress >= 100,
            isNew = progress >= 100 && !viewed,
            percentage = progress.coerceIn(0, 100),
            timestamp = Timestamp.fromSeconds(cursor.getLong(cursor.getColumnIndexOrThrow(AchievementInstanceTable.COLUMN_TIMESTAMP))),
            id = cursor.getLong(cursor.getColumnIndexOrThrow(AchievementDefinitionTable.COLUMN_DEFINITION_ID)),
            info = Achievement.Info(viewed),
        )
    }
}
