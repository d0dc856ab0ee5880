package velrato.android.activity_core.domain.db.plandefinition

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/**
 * Names of the plan definition table; activity instances point at a plan by its remote id.
 */
class PlanDefinitionTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, tableName).apply {
            addIdColumn()
            addColumn(remoteIdColumn, TYPE.INTEGER)
            indexed()
            addColumn(nameColumn)
            addColumn(descriptionColumn)
            addColumn(thumbnailColumn)
            addColumn(dayNamesColumn)
            addColumn(equipmentColumn)
            addColumnWithConstraints(difficultyColumn, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumn(goalIdColumn, TYPE.INTEGER)
            addColumn(goalNameColumn)
            addColumnWithConstraints(weeksColumn, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(daysColumn, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(durationColumn, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumn(userIdColumn, TYPE.INTEGER)
            addColumn(clubIdColumn, TYPE.INTEGER)
            addColumn(privacyColumn, TYPE.INTEGER)
            addColumnWithConstraints(isDraftColumn, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(isPublishedColumn, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(isMineColumn, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(isClubColumn, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(proColumn, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(ordColumn, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumn(timestampColumn, TYPE.INTEGER)
            indexed()
            addColumn(lastUsedColumn, TYPE.INTEGER)
            indexed()
            addColumn(modifiedColumn, TYPE.INTEGER)
            indexed()
            addColumnWithConstraints(deletedColumn, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(dirtyColumn, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            createTable()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        val tableName = "plan"
        val idColumn = "_id"
        val remoteIdColumn = "planid"
        val nameColumn = "name"
        val descriptionColumn = "descr"
        val thumbnailColumn = "thumbnail"
        val dayNamesColumn = "day_names"
        /** The equipment slugs the plan needs, comma-separated; null when it needs none. */
        val equipmentColumn = "equipment"
        /** The level, as the id of its Difficulty. */
        val difficultyColumn = "difficulty"
        val goalIdColumn = "goal_id"
        val goalNameColumn = "goal_name"
        val weeksColumn = "weeks"
        /** The number of days of the plan; more than one makes it a multi-day plan. */
        val daysColumn = "days"
        /** The length of one day of the plan, in seconds. */
        val durationColumn = "duration"
        val userIdColumn = "user_id"
        val clubIdColumn = "club_id"
        val privacyColumn = "privacy"
        val isDraftColumn = "is_draft"
        val isPublishedColumn = "is_published"
        val isMineColumn = "is_mine"
        val isClubColumn = "is_club"
        /** 1 for a plan of the pro library, as the server's "pro" flag gives it. */
        val proColumn = "pro"
        /** The plan's place in the workouts library among plans of the same owner; the library card sorts by it. */
        val ordColumn = "ord"
        val timestampColumn = "timestamp"
        val lastUsedColumn = "lastused"
        val modifiedColumn = "modified"
        val deletedColumn = "deleted"
        val dirtyColumn = "dirty"
    }
}
