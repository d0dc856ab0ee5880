package velrato.android.activity_core.domain.db.activityinstruction

import android.database.sqlite.SQLiteDatabase

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

/**
 * Stores the instruction lines of each activity definition, one row per line, keyed by the
 * definition's remote id.
 */
class ActivityInstructionTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
                addIdColumn()
                addColumnWithConstraints(DEFINITION_ID, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                indexed()
                addColumn(INSTRUCTION, DatabaseUtils.TYPE.TEXT)
                createTable()
        }
    }

    /**
     * The schema has no later version yet, so upgrades leave this table unchanged.
     */
    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no-op
    }

    companion object {
        const val TABLE_NAME = "activity_instruction"
        const val tableName = TABLE_NAME
        /** The definition's remote id column name, so a definition's values can fill it directly. */
        val DEFINITION_ID = ActivityDefinitionTable.remoteIdColumn
        const val INSTRUCTION = "instruction"
    }
}
