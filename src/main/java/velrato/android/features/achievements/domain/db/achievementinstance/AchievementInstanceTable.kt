/*
 * Creates the achievement_instance table, which holds one user's progress per definition along
 * with a viewed flag. The table is joined to definitions by definition_id and filtered by user_id
 * in the achievement query.
 */
package velrato.android.features.achievements.domain.db.achievementinstance

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/** The achievements a user earned, one row per time earned. */
class AchievementInstanceTable : DatabaseTable {

    /**
     * No unique constraint ties definition_id to user_id. The update-then-insert in
     * ReplaceAchievementInstances is what keeps one row per pair.
     */
    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            addIdColumn()
            addColumn(COLUMN_INSTANCE_ID, TYPE.INTEGER)
            // definition_id is the only column that must not be null.
            addColumnWithConstraints(COLUMN_DEFINITION_ID, TYPE.INTEGER, CONSTRAINT.NOTNULL)
            addColumn(COLUMN_USER_ID, TYPE.INTEGER)
            addColumn(COLUMN_PROGRESS, TYPE.INTEGER)
            addColumn(COLUMN_TIMESTAMP, TYPE.INTEGER)
            addColumn(COLUMN_MODIFIED, TYPE.INTEGER)
            addColumn(COLUMN_VIEWED, TYPE.INTEGER)
            createTable()
        }
    }

    /**
     * Upgrades leave this table as it is for every version.
     */
    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    /**
     * The column names here are shared with the data mapper and the cursor reader.
     */
    companion object {
        const val TABLE_NAME = "achievement_instance"
        const val COLUMN_INSTANCE_ID = "instance_id"
        const val COLUMN_DEFINITION_ID = "definition_id"
        const val COLUMN_USER_ID = "user_id"
        const val COLUMN_PROGRESS = "progress"
        const val COLUMN_TIMESTAMP = "timestamp"
        const val COLUMN_MODIFIED = "modified"
        /** 1 once the user saw the achievement on the profile. */
        const val COLUMN_VIEWED = "viewed"
    }
}
