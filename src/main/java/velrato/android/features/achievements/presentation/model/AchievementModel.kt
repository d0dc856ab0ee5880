/*
 * Runs a single SQL query that left-joins every definition to the given user's instance row, maps
 * each row with the supplied mapper, and sorts the result in memory.
 */
package velrato.android.features.achievements.presentation.model

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.features.achievements.domain.db.AchievementDataMapper
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionTable as Definition
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceTable as Instance
import velrato.android.features.achievements.domain.model.achievement.Achievement
import javax.inject.Inject

/** The achievements there are, each with the user's stored progress; reached ones first, newest first. */
class AchievementModel @Inject constructor() {

    fun getAchievements(userId: Int, dataMapper: AchievementDataMapper): List<Achievement> {
        // definition_id exists in both tables, so it is qualified. It is then aliased back to its
        // plain name because the data mapper looks it up by that name.
        val definitionId = "${Definition.TABLE_NAME}.${Definition.COLUMN_DEFINITION_ID}"
        // The user filter sits in the join condition, so a definition with no row for this user
        // still appears, with null progress and null viewed. The WHERE clause keeps matched rows
        // and those unmatched ones.
        val query = SqlQueryBuilder()
            .select(
                "$definitionId AS ${Definition.COLUMN_DEFINITION_ID}",
                Definition.COLUMN_NAME, Definition.COLUMN_DESCRIPTION, Definition.COLUMN_IMAGE,
                Instance.COLUMN_PROGRESS, Instance.COLUMN_VIEWED, "${Instance.TABLE_NAME}.${Instance.COLUMN_TIMESTAMP} AS ${Instance.COLUMN_TIMESTAMP}",
            )
            .from(Definition.TABLE_NAME)
            .join("LEFT JOIN", Instance.TABLE_NAME)
            .on("${Instance.TABLE_NAME}.${Instance.COLUMN_DEFINITION_ID} = $definitionId AND ${Instance.TABLE_NAME}.${Instance.COLUMN_USER_ID} = ?", userId)
            .where("${Instance.TABLE_NAME}.${Instance.COLUMN_USER_ID}").isEqualTo(userId)
            .or("${Instance.TABLE_NAME}.${Instance.COLUMN_USER_ID}").isNull()
            .build()
        // The cursor is read until moveToNext fails and is closed by use, even when mapping
        // throws.
        val achievements = SelectDatabaseOperation(query).execute().use { cursor ->
            generateSequence { if (cursor.moveToNext()) dataMapper.fromCursor(cursor) else null }.toList()
        }
        // Achieved items come first, and within each group the latest timestamp comes first.
        return achievements.sortedWith(compareByDescending<Achievement> { it.isAchieved }.thenByDescending { it.timestamp })
    }
}
