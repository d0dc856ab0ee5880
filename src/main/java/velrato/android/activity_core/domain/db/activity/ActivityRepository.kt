package velrato.android.activity_core.domain.db.activity

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.extensions.mapCursorWith
import javax.inject.Inject
import rx.Single

/**
 * Reads the user's activities from the activity instance table.
 */
class ActivityRepository @Inject constructor() {

    var activityMapper = ActivityMapper()

    /**
     * The user's activities that were changed after [modifiedAfter] (millis), deleted ones left
     * out.
     */
    /** The user's activities planned on the day of [day] that are not deleted. */
    fun getActivitiesForDay(day: Timestamp, userId: Int): List<Activity> {
        val query = SqlQueryBuilder()
            .from(ActivityTable.tableName)
            .where(ActivityTable.userIdColumn).equalTo(userId)
            .and(ActivityTable.timestampColumn).greaterThanOrEqual(day.startOfDay().toMillis())
            .and(ActivityTable.timestampColumn).lessThanOrEqual(day.endOfDay().toMillis())
            .and("(${ActivityTable.deletedColumn} IS NULL OR ${ActivityTable.deletedColumn} = 0)")
            .build()
        return SelectDatabaseOperation(query).execute().mapCursorWith(activityMapper)
    }

    /** The calories of the user's activities on the day of [day]. */
    fun getTotalActivityCalories(userId: Long, day: Timestamp): Single<Int> =
        Single.fromCallable { getActivitiesForDay(day, userId.toInt()).sumOf { it.calories } }

    /**
     * The user's activities that came from [origin] (an [ExternalOrigin]'s technical name) on the
     * day of [day]; with [excludeDeleted], those marked deleted are left out.
     */
    fun getActivitiesByOrigin(origin: String, day: Timestamp, userId: Int, excludeDeleted: Boolean): List<Activity> {
        var query = SqlQueryBuilder()
            .from(ActivityTable.tableName)
            .where(ActivityTable.userIdColumn).equalTo(userId)
            .and(ActivityTable.externalOriginColumn).equalTo(origin)
            .and(ActivityTable.timestampColumn).greaterThanOrEqual(day.startOfDay().toMillis())
            .and(ActivityTable.timestampColumn).lessThanOrEqual(day.endOfDay().toMillis())
        if (excludeDeleted) query = query.and("(${ActivityTable.deletedColumn} IS NULL OR ${ActivityTable.deletedColumn} = 0)")
        return SelectDatabaseOperation(query.build()).execute().mapCursorWith(activityMapper)
    }

    /** The user's steps activity (exercise 517) imported from Health Connect on the day of [day]; null when there is none. */
    fun findActivityForDay(userId: Int, day: Timestamp): Activity? =
        getActivitiesByOrigin(ExternalOrigin.HEALTH_CONNECT.technicalName, day, userId, true)
            .firstOrNull { it.activityDefinitionId == 517L }

    /** How many of the user's activities lie on the day of [day]. */
    fun countActivitiesForDay(userId: Long, day: Timestamp): Int = getActivitiesForDay(day, userId.toInt()).size

    fun getActivities(modifiedAfter: Long, userId: Int): List<Activity> {
        val query = SqlQueryBuilder()
            .from(ActivityTable.tableName)
            .where(ActivityTable.userIdColumn).equalTo(userId)
            .and(ActivityTable.modifiedColumn).greaterThan(modifiedAfter)
            .and("(${ActivityTable.deletedColumn} IS NULL OR ${ActivityTable.deletedColumn} = 0)")
            .build()
        return SelectDatabaseOperation(query).execute().mapCursorWith(activityMapper)
    }

    /** The activity with this local id; fails with NoSuchElementException when there is none. */
    fun findById(localId: Long): Single<Activity> =
        SelectDatabaseOperation(SqlQueryBuilder()
            .from(ActivityTable.tableName)
            .where(ActivityTable.idColumn)
            .equalTo(localId)
            .build()).executeAsync().map { cursor ->
            cursor.use {
                if (!it.moveToFirst()) throw NoSuchElementException("No activity with local id $localId")
                activityMapper.fromCursor(it)
            }
        }

    /** Whether any activity holds a change the server has not had yet: a changed row or a deletion to send. */
    fun hasDirtyActivities(): Single<Boolean> =
        SelectDatabaseOperation(SqlQueryBuilder()
            .from(ActivityTable.tableName)
            .where("(${ActivityTable.dirtyColumn} = 1 OR (${ActivityTable.deletedColumn} = 1 AND ${ActivityTable.remoteIdColumn} IS NOT NULL))")
            .build()).executeAsync().map { cursor -> cursor.use { it.count > 0 } }
}
