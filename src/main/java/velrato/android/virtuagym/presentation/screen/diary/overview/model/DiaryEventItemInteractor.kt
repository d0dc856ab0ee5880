/*
 * Reads the current user's club events from the local database for the diary, and marks unfinished
 * event activities from the last 90 days as done. Queries are built with SqlQueryBuilder and run
 * through SelectDatabaseOperation, and the cursor rows are mapped with a CursorMapper:
 * DiaryEventItemMapper for diary items and DiaryEventIdMapper for bare event ids. The three
 * injected fields must be set before any method runs. markEventActivitiesInPast3MonthsDone first
 * looks up the undone event ids and then hands them to MarkActivitiesDoneByEventId.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import android.database.Cursor
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activity.operation.MarkActivitiesDoneByEventId
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper.Companion.getString
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.mapWith
import velrato.android.virtuagym.domain.db.clubevent.ClubEventTable
import javax.inject.Inject

class DiaryEventItemInteractor @Inject constructor() {

    @Inject
    internal lateinit var mapper: DiaryEventItemMapper

    @Inject
    internal lateinit var userDetails: UserDetails

    @Inject
    internal lateinit var activityDataMapper: ActivityDataMapper

    suspend fun getDiaryDayEventItemsForTimeframe(startDate: Timestamp, endDate: Timestamp?): List<DiaryEventItem> {
        // Left joins keep every club event even when it has no activity definition, activity
        // instance or training session; the missing columns then read as null, so the name,
        // thumbnail and heart rate may be absent. An event matched by several activity instances
        // or session links yields one row per match.
        val joins = " left join ${ActivityDefinitionTable.tableName} on ( ${ActivityDefinitionTable.tableName}.${ActivityDefinitionTable.idColumn} =  ${ClubEventTable.tableName}.${ClubEventTable.activityIdColumn} )" +
                " left join ${ActivityTable.tableName} as actinst on ( actinst.${ActivityTable.eventIdColumn} = ${ClubEventTable.tableName}.${ClubEventTable.eventIdColumn} )" +
                " left join training_session_activity_instance as tsa on ( tsa.local_id = actinst.${ActivityTable.idColumn} or tsa.remote_id = actinst.${ActivityTable.remoteIdColumn} )" +
                " left join training_session as ts on ( tsa.training_session_guid = ts.guid )"

        val sqlQueryBuilder = SqlQueryBuilder()
        sqlQueryBuilder.select(
            "${ClubEventTable.tableName}.*",
            ActivityDefinitionTable.nameColumn,
            ActivityDefinitionTable.thumbnailColumn,
            "ts.heart_rate"
        )
        sqlQueryBuilder.from(ClubEventTable.tableName)
        sqlQueryBuilder.join(joins)
        sqlQueryBuilder.where("${ClubEventTable.tableName}.${ClubEventTable.userIdColumn}")
        sqlQueryBuilder.equalTo(userDetails.getUserId())
        sqlQueryBuilder.and(ClubEventTable.startColumn)
        sqlQueryBuilder.greaterThanOrEqual(startDate.getMillis())
        // With a null endDate there is no upper bound, so every non-deleted event starting at or
        // after startDate is returned.
        if (endDate != null) {
            sqlQueryBuilder.and(ClubEventTable.startColumn)
            sqlQueryBuilder.lessThanOrEqual(endDate.getMillis())
        }
        sqlQueryBuilder.and("${ClubEventTable.tableName}.${ClubEventTable.deletedColumn}")
        sqlQueryBuilder.equalTo(0)
        // Rows come back with the earliest start first.
        sqlQueryBuilder.orderBy("${ClubEventTable.startColumn} ASC")

        val daySelectDatabaseOperation = SelectDatabaseOperation(sqlQueryBuilder.build())
        val cursor = daySelectDatabaseOperation.execute()

        return cursor.mapWith(mapper)
    }

    suspend fun getUndoneEventIdsFromPast90Days(): List<String> {
        // The window runs from 90 days before now up to now, with both ends inclusive, and it is
        // tested against the club event start, not against the activity.
        val startTimestamp = Timestamp.Factory.daysFromNow(-90)
        val endTimestamp = Timestamp.Factory.getNow()

        val sqlQueryBuilder = SqlQueryBuilder()
        sqlQueryBuilder.select("${ClubEventTable.tableName}.${ClubEventTable.eventIdColumn} ")
        sqlQueryBuilder.from(ActivityTable.tableName)
        // The start-time filters refer to the joined club event table, so activities with no
        // matching club event have a null start and drop out despite the left join.
        sqlQueryBuilder.join(
            " left join ${ClubEventTable.tableName}" +
                    " on ( ${ClubEventTable.tableName}.${ClubEventTable.eventIdColumn} =  ${ActivityTable.tableName}.${ActivityTable.eventIdColumn} )"
        )
        sqlQueryBuilder.where("${ActivityTable.tableName}.${ActivityTable.userIdColumn}")
        sqlQueryBuilder.equalTo(userDetails.getUserId())
        sqlQueryBuilder.and(ActivityTable.doneColumn)
        sqlQueryBuilder.equalTo(0)
        sqlQueryBuilder.and(ClubEventTable.startColumn)
        sqlQueryBuilder.greaterThanOrEqual(startTimestamp.getMillis())
        sqlQueryBuilder.and(ClubEventTable.startColumn)
        sqlQueryBuilder.lessThanOrEqual(endTimestamp.getMillis())
        val query = SelectDatabaseOperation(sqlQueryBuilder.build())

        val undoneActivitiesFromPast3Months = query.execute()
        return undoneActivitiesFromPast3Months.mapWith(DiaryEventIdMapper())
    }

    /**
     * The list the lookup returns, even an empty one, is passed unchanged to
     * MarkActivitiesDoneByEventId.
     */
    suspend fun markEventActivitiesInPast3MonthsDone() {
        val undoneEvents = getUndoneEventIdsFromPast90Days()
        val markActivitiesDoneByEventId = MarkActivitiesDoneByEventId(undoneEvents)
        markActivitiesDoneByEventId.execute()
    }

    class DiaryEventIdMapper : Mapper(), Mapper.CursorMapper<String> {
        override fun fromCursor(cursor: Cursor): String {
            // The non-null assertion throws NullPointerException if a row has no event id.
            return cursor.getString(ClubEventTable.eventIdColumn)!!
        }
    }
}
