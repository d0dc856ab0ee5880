/*
 * Defines the schema of the plan_instance table and the column names that queries use. A row
 * records a user's instance of a plan definition, with its start and end and the deleted and dirty
 * sync flags. The unused-plans query and DeletePlanInstanceInteractor both read these constants,
 * so renaming a column changes their SQL too.
 */
package velrato.android.activity_core.domain.db.planinstance

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/** The plans a user follows: which plan definition, from when to when, one row per start. */
class PlanInstanceTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, tableName).apply {
            addIdColumn()
            addColumn(remoteIdColumn, TYPE.INTEGER)
            indexed()
            addColumn(userIdColumn, TYPE.INTEGER)
            indexed()
            addColumn(planDefinitionIdColumn, TYPE.INTEGER)
            // Both plan definition ids are stored: the unused-plans query matches an instance by
            // either one, and deletion finds instances by the local id alone.
            addColumn(planDefinitionLocalIdColumn, TYPE.INTEGER)
            addColumn(startColumn, TYPE.INTEGER)
            // The end may be NULL; deleting from a date treats a NULL end as still running and
            // sets it to the millisecond before that date.
            addColumn(endColumn, TYPE.INTEGER)
            addColumn(modifiedColumn, TYPE.INTEGER)
            // Both flags default to 0. Queries keep only rows with deleted = 0, and deletion sets
            // both flags to 1 so the next sync sends it.
            addColumnWithConstraints(deletedColumn, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(dirtyColumn, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            createTable()
        }
    }

    /**
     * Does nothing for any version, so an existing table keeps the columns it was created with.
     */
    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        const val tableName = "plan_instance"
        const val remoteIdColumn = "plan_inst_id"
        const val userIdColumn = "user_id"
        const val planDefinitionIdColumn = "remote_plan_definition_id"
        const val planDefinitionLocalIdColumn = "local_plan_definition_id"
        const val startColumn = "start_timestamp"
        const val endColumn = "end_timestamp"
        const val modifiedColumn = "modified"
        const val deletedColumn = "deleted"
        const val dirtyColumn = "dirty"
    }
}
