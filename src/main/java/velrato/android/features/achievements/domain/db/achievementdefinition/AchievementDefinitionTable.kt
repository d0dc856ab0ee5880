/*
 * Creates the achievement_definition table through the shared table builder and names its columns,
 * which the writers, mappers and the achievement query all use.
 */
package velrato.android.features.achievements.domain.db.achievementdefinition

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/** The achievements a user can earn. */
class AchievementDefinitionTable : DatabaseTable {

    /**
     * The table has a row id column plus definition_id. Nothing here makes definition_id unique,
     * so ReplaceAchievementDefinitions updates by that value first and inserts only when no row
     * matches.
     */
    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            addIdColumn()
            addColumn(COLUMN_DEFINITION_ID, TYPE.INTEGER)
            addColumn(COLUMN_NAME, TYPE.TEXT)
            addColumn(COLUMN_DESCRIPTION, TYPE.TEXT)
            addColumn(COLUMN_IMAGE, TYPE.TEXT)
            addColumn(COLUMN_CATEGORY, TYPE.TEXT)
            addColumn(COLUMN_THRESHOLD, TYPE.INTEGER)
            addColumn(COLUMN_MODIFIED, TYPE.INTEGER)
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
     * The column names are also the keys of the written ContentValues and the names the cursor
     * reads, so renaming one means changing all three places.
     */
    companion object {
        const val TABLE_NAME = "achievement_definition"
        const val COLUMN_DEFINITION_ID = "definition_id"
        const val COLUMN_NAME = "name"
        const val COLUMN_DESCRIPTION = "description"
        const val COLUMN_IMAGE = "image"
        const val COLUMN_CATEGORY = "category"
        const val COLUMN_THRESHOLD = "threshold"
        const val COLUMN_MODIFIED = "modified"
    }
}
