/*
 * Writes the downloaded progress one instance at a time, keyed by the pair of definition and user.
 * A server-deleted instance removes its rows, and any other instance is updated in place or
 * inserted.
 */
package velrato.android.features.achievements.domain.db.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceDataMapper
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceTable
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstance

/** Stores the user's downloaded progress: one row per achievement; one the server deleted is removed. */
class ReplaceAchievementInstances(
    instances: List<AchievementInstance>,
    private val dataMapper: AchievementInstanceDataMapper
) : AsyncDatabaseListTransaction<AchievementInstance>(instances) {

    override fun executeForItem(item: AchievementInstance): Int {
        // The same filter is used for delete and update, so a row from another user with the same
        // definition is never touched.
        val where = "${AchievementInstanceTable.COLUMN_DEFINITION_ID} = ? AND ${AchievementInstanceTable.COLUMN_USER_ID} = ?"
        val args = arrayOf(item.definitionId.toString(), item.userId.toString())
        // For a deleted instance the result is the number of rows removed, and 0 if it was never
        // stored.
        if (item.deleted) return database.delete(AchievementInstanceTable.TABLE_NAME, where, args)
        val values = dataMapper.toContentValues(item)
        val updated = database.update(AchievementInstanceTable.TABLE_NAME, values, where, args)
        if (updated > 0) return updated
        // An insert happens only when the update matched nothing. insert returns -1 on failure, so
        // the count is 1 or 0.
        return if (database.insert(AchievementInstanceTable.TABLE_NAME, null, values) > 0) 1 else 0
    }
}
