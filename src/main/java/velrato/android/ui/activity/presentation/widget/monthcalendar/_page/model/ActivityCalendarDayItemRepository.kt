/*
 * Builds the list of every day in a month and marks the days on which the current user has
 * activities. It moves the given timestamp to the first of its month at start of day, queries the
 * user's activity timestamps from that start to the end of the last day, and skips rows whose
 * deleted column is non-zero. It then reduces each timestamp to its day and looks each day up in a
 * set.
 */
package velrato.android.ui.activity.presentation.widget.monthcalendar._page.model

import rx.Single
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import java.util.Calendar
import javax.inject.Inject

/** Reads the days of a month, each marked with whether the user has (not deleted) activities on it. */
class ActivityCalendarDayItemRepository @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    /** The days of the month [month] falls in, first to last. */
    fun getItems(month: Timestamp): Single<List<ActivityCalendarDayItem>> {
        // Any timestamp in the month works: one on the 17th becomes the 1st of the same month.
        val first = month.toCalendar().apply { set(Calendar.DAY_OF_MONTH, 1) }
        val start = Timestamp.fromCalendar(first).startOfDay()
        // getActualMaximum gives 28 to 31, so a 30-day month yields 30 timestamps, start plus 0
        // through 29 days.
        val days = (0 until first.getActualMaximum(Calendar.DAY_OF_MONTH)).map { start.plusDays(it) }
        val a = ActivityTable.tableName
        val query = SqlQueryBuilder()
            .select("$a.${ActivityTable.timestampColumn}")
            .from(a)
            .where("$a.${ActivityTable.userIdColumn}").equalTo(userDetails.getUserId())
            .and("$a.${ActivityTable.timestampColumn}").greaterThanOrEqual(start.toMillis())
            .and("$a.${ActivityTable.timestampColumn}").lessThanOrEqual(days.last().endOfDay().toMillis())
            .and("($a.${ActivityTable.deletedColumn} IS NULL OR $a.${ActivityTable.deletedColumn} = 0)")
            .build()
        return SelectDatabaseOperation(query).executeAsync().map { cursor ->
            val activityDays = HashSet<Long>()
            // Reducing to start-of-day millis makes these compare equal to the day timestamps
            // built above; several activities on one day collapse into one entry.
            cursor.use { while (it.moveToNext()) activityDays.add(Timestamp.fromMillis(it.getLong(0)).startOfDay().toMillis()) }
            days.map { ActivityCalendarDayItem(it, it.toMillis() in activityDays) }
        }
    }
}
