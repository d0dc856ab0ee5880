/*
 * Defines the SQLite schema for activity rows: the column names, the create statement, five
 * single-column indexes and a selection helper for rows tied to a plan instance. The database
 * operations build their queries from these companion names, so changing a constant changes the
 * column name every query uses. onCreate builds the table and its indexes for a new database.
 * onUpgrade adds the columns introduced after older schema versions to an existing table.
 */
package velrato.android.activity_core.domain.db.activity

import android.database.sqlite.SQLiteDatabase
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.common.domain.db.DatabaseTable

class ActivityTable : DatabaseTable {
    companion object {
        val tableName = "actinst"
        val idColumn = "_id"
        val remoteIdColumn = "actinstid"
        val activityDefinitionLocalIdColumn = ActivityDefinitionTable.remoteIdColumn
        val userIdColumn = "user_id"
        val doneColumn = "done"
        val kcalColumn = "kcal"
        val instRestPeriodColumn = "inst_rest_period"
        val instRestAfterExerciseColumn = "inst_rest_after_exercise"
        val coachNoteColumn = "coach_note"
        val personalNoteColumn = "personal_note"
        val externalActivityIdColumn = "external_activity_id"
        val externalOriginColumn = "external_origin"
        val clientIdColumn = "client_id"
        val eventIdColumn = "event_id"
        val originalActivityInstanceIdColumn = "original_activity_instance_id"

        val stepsColumn = "steps"
        val durationColumn = "duration"
        val distanceColumn = "distance"
        val speedColumn = "speed"
        val setTypeColumn = "set_type"
        val repsColumn = "reps"
        val secondsInSetsColumn = "seconds_in_sets"
        val weightsColumn = "weights"
        val restsAfterSetsColumn = "rests_after_sets"
        val linkedToNextInOrderColumn = "linked_to_next_in_order"

        val planInstLocalIdColumn = "planinst_local_id"
        val planInstIdColumn = "planinstid"
        val planDefinitionLocalIdColumn = "plan_definition_local_id"
        /**
         * Reuses the plan definition table's remote id column name, so both tables spell that id
         * the same way. The local plan definition id is kept separately in
         * planDefinitionLocalIdColumn.
         */
        val planDefinitionIdColumn = PlanDefinitionTable.remoteIdColumn
        val dayIdColumn = "dayid"
        val dayNameColumn = "dayname"
        val deviceIdColumn = "device_id"
        val rpeColumn = "rpe"

        val modifiedColumn = "modified"
        val timestampColumn = "timestamp"
        /** The definition's remote id, the same column as [activityDefinitionLocalIdColumn] here. */
        val activityDefinitionIdColumn = activityDefinitionLocalIdColumn
        /** The rest period of older versions, copied into [restsAfterSetsColumn] on upgrade. */
        val restPeriodColumn = "rest_period"
        val ordColumn = "ord"
        val dirtyColumn = "dirty"
        val deletedColumn = "deleted"

        /**
         * Four columns are not null: the definition id, modified, set type and linked-to-next
         * flag, so every insert must supply them. Deleted defaults to 0, which the operations'
         * deleted = 0 filters read as a live row.
         */
        val createTableSql = "create table $tableName (" +
            "$idColumn integer primary key autoincrement," +
            "$remoteIdColumn integer," +
            "$activityDefinitionLocalIdColumn integer not null," +
            "$userIdColumn integer," +
            "$ordColumn integer," +
            "$doneColumn integer," +
            "$kcalColumn real," +
            "$coachNoteColumn text," +
            "$personalNoteColumn text," +
            "$dirtyColumn integer," +
            "$deletedColumn integer default 0," +
            "$timestampColumn integer," +
            "$modifiedColumn integer not null," +
            "$repsColumn blob," +
            "$weightsColumn blob," +
            "$secondsInSetsColumn text," +
            "$restsAfterSetsColumn text," +
            "$setTypeColumn integer not null," +
            "$distanceColumn real," +
            "$speedColumn real," +
            "$durationColumn integer," +
            "$instRestAfterExerciseColumn integer," +
            "$stepsColumn integer," +
            "$planDefinitionLocalIdColumn integer," +
            "$planDefinitionIdColumn integer," +
            "$planInstIdColumn integer," +
            "$planInstLocalIdColumn integer," +
            "$dayIdColumn integer," +
            "$externalActivityIdColumn text," +
            "$externalOriginColumn text," +
            "$clientIdColumn text," +
            "$eventIdColumn text," +
            "$deviceIdColumn integer," +
            "$originalActivityInstanceIdColumn integer," +
            "$dayNameColumn text," +
            "$rpeColumn integer," +
            "$linkedToNextInOrderColumn integer not null);"

        /**
         * Builds a clause that matches rows of a plan instance by either its remote or its local
         * id, with the values written straight into the SQL. Each branch also needs its id above
         * 0, so an id of 0 matches nothing, and a null renders as = null, which SQL never treats
         * as true. Example: (5, null) gives ((planinstid = null AND planinstid > 0) OR
         * (planinst_local_id = 5 AND planinst_local_id > 0)), which matches only local id 5.
         */
        fun buildPlannedActivitySelection(planInstLocalId: Long?, planInstId: Long?): String {
            return "(($planInstIdColumn = $planInstId AND $planInstIdColumn > 0) OR " +
                "($planInstLocalIdColumn = $planInstLocalId AND $planInstLocalIdColumn > 0))"
        }

        /**
         * Each index name joins the table, the column and _idx, for example actinst_user_id_idx.
         */
        val createActivityDefinitionIndexSql = "create index $tableName" + "_" + "$activityDefinitionLocalIdColumn" + "_idx on $tableName ($activityDefinitionLocalIdColumn);"
        val createPlanDefinitionIndexSql = "create index $tableName" + "_" + "$planDefinitionIdColumn" + "_idx on $tableName ($planDefinitionIdColumn);"
        val createTimestampIndexSql = "create index $tableName" + "_" + "$timestampColumn" + "_idx on $tableName ($timestampColumn);"
        val createUserIdIndexSql = "create index $tableName" + "_" + "$userIdColumn" + "_idx on $tableName ($userIdColumn);"
        val createEventIdIndexSql = "create index $tableName" + "_" + "$eventIdColumn" + "_idx on $tableName ($eventIdColumn);"
    }

    /**
     * Each step runs only when oldVersion equals its number exactly, and each adds one column with
     * alter table. Exceptions are swallowed, so a step whose column already exists fails quietly
     * and the rest of the upgrade goes on.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion == 3) {
            val sql = "alter table $tableName add column $personalNoteColumn TEXT"

            try {
                db.execSQL(sql)
            } catch (ignored: Exception) {
            }
        }
        if (oldVersion == 118) {
            val sql = "alter table $tableName add column $eventIdColumn TEXT"

            try {
                db.execSQL(sql)
            } catch (ignored: Exception) {
            }

            // The index comes after the alter because it refers to the new column. It has its own
            // try, so it is still attempted when the alter fails.
            try {
                db.execSQL(createEventIdIndexSql)
            } catch (ignored: Exception) {
            }
        }
        if (oldVersion == 122) {
            val sql = "alter table $tableName add column $originalActivityInstanceIdColumn INTEGER"

            try {
                db.execSQL(sql)
            } catch (ignored: Exception) {
            }
        }
        if (oldVersion == 136) {
            val sql = "alter table $tableName add column $deviceIdColumn INTEGER"

            try {
                db.execSQL(sql)
            } catch (ignored: Exception) {
            }
        }
        if (oldVersion == 138) {
            val sql = "alter table $tableName add column $rpeColumn INTEGER"

            try {
                db.execSQL(sql)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * The table is created before the five indexes because each index statement refers to it.
     * Unlike in onUpgrade, failures here are not caught.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(createTableSql)
        db.execSQL(createActivityDefinitionIndexSql)
        db.execSQL(createPlanDefinitionIndexSql)
        db.execSQL(createTimestampIndexSql)
        db.execSQL(createUserIdIndexSql)
        db.execSQL(createEventIdIndexSql)
    }
}
