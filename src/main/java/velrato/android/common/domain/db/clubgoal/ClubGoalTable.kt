/*
 * Defines the club_goal table schema for the local SQLite database. onCreate builds the table with
 * the DatabaseUtils table builder, adding the columns in the listed order and then calling
 * createTable, and onUpgrade leaves an existing table unchanged for every version. The companion
 * constants hold the table and column names that other code, such as the goal replace operation,
 * uses to build its queries.
 */
package velrato.android.common.domain.db.clubgoal

import android.database.sqlite.SQLiteDatabase

import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class ClubGoalTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
                addIdColumn()
                addColumnWithConstraints(COLUMN_GOAL_ID, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                addColumn(COLUMN_CLUB_ID, DatabaseUtils.TYPE.INTEGER)
                indexed()
                addColumnWithConstraints(COLUMN_ENABLED, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                addColumn(COLUMN_NAME, DatabaseUtils.TYPE.TEXT)
                addColumn(COLUMN_TECHNICAL_VALUE, DatabaseUtils.TYPE.TEXT)
                addColumnWithConstraints(COLUMN_ORDER, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                createTable()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no-op
    }

    companion object {
        const val TABLE_NAME = "club_goal"
        const val COLUMN_GOAL_ID = "goal_id"
        const val COLUMN_CLUB_ID = "club_id"
        const val COLUMN_ENABLED = "enabled"
        const val COLUMN_NAME = "name"
        const val COLUMN_TECHNICAL_VALUE = "technical_value"
        /**
         * The order column is named ord because ORDER is a reserved SQL keyword.
         */
        const val COLUMN_ORDER = "ord"
    }
}
