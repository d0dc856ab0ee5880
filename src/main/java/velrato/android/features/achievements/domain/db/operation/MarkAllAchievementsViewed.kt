/*
 * Sets the viewed flag to 1 on every instance row of the current user in one update and returns
 * the number of rows changed.
 */
package velrato.android.features.achievements.domain.db.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.UserDetails
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceTable

/** Stores every achievement of the signed-in user as seen; returns the number of rows changed. */
class MarkAllAchievementsViewed : AsyncDatabaseOperation<Int>() {

    override fun execute(): Int {
        val values = ContentValues().apply { put(AchievementInstanceTable.COLUMN_VIEWED, 1) }
        // The user id comes from the static current-user lookup, bound as a string argument. A
        // user with no rows changes nothing and returns 0.
        return database.update(
            AchievementInstanceTable.TABLE_NAME,
            values,
            "${AchievementInstanceTable.COLUMN_USER_ID} = ?",
            arrayOf(UserDetails.getCurrentUserId().toString())
        )
    }
}
