/*
 * Builds one SQL query that joins the activities to their definitions and hands the rows to
 * HabitActivityMapper. The mapper reads the activity columns plus two aliased definition columns.
 */
package velrato.android.features.habits.domain.model.habitactivity

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.mapCursorWith
import javax.inject.Inject

/**
 * Reads the logged-in user's activities together with the type and intensity of their
 * definitions.
 */
class HabitActivityRepository @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var habitActivityMapper: HabitActivityMapper

    /** The activities (deleted ones left out) timed from [endFrom] to [endTo], both included. */
    fun findBetween(endFrom: Timestamp, endTo: Timestamp): List<HabitActivity> {
        val activities = ActivityTable.tableName
        val definitions = ActivityDefinitionTable.tableName
        // The two aliases must match the constants that HabitActivityMapper reads by name, and
        // ifnull gives 0 for a definition without an intensity. With a plain JOIN, an activity
        // whose definition id matches no definition row is left out. A deleted flag of NULL or 0
        // both count as not deleted.
        val query = SqlQueryBuilder()
            .select(
                "$activities.*",
                "$definitions.${ActivityDefinitionTable.TYPE} AS ${HabitActivityMapper.COLUMN_DEFINITION_TYPE}",
                "ifnull($definitions.${ActivityDefinitionTable.INTENSITY}, 0) AS ${HabitActivityMapper.COLUMN_DEFINITION_INTENSITY}"
            )
            .from(activities)
            .join("JOIN $definitions ON $definitions.${ActivityDefinitionTable.remoteIdColumn} = " +
                "$activities.${ActivityTable.activityDefinitionLocalIdColumn}")
            .where("$activities.${ActivityTable.userIdColumn}").equalTo(userDetails.getUserId())
            .and("$activities.${ActivityTable.timestampColumn}").greaterThanOrEqual(endFrom.getMillis())
            .and("$activities.${ActivityTable.timestampColumn}").lessThanOrEqual(endTo.getMillis())
            .and("($activities.${ActivityTable.deletedColumn} IS NULL OR $activities.${ActivityTable.deletedColumn} = 0)")
            .build()
        // The rows come in whatever order SQLite yields them, since the query sets no ORDER BY.
        return SelectDatabaseOperation(query).execute().mapCursorWith(habitActivityMapper)
    }
}
