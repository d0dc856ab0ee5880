/*
 * Reads rows from the habit_streak_update table, filtered by event type and a lower time bound,
 * and maps each row to a HabitStreakUpdate.
 */
package velrato.android.features.habits.domain.db.habitstreak

import velrato.android.activity_core.domain.db.habitstreakupdate.HabitStreakDataEventType
import velrato.android.activity_core.domain.db.habitstreakupdate.HabitStreakUpdate
import velrato.android.activity_core.domain.db.habitstreakupdate.HabitStreakUpdateMapper
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.mapCursorWith
import javax.inject.Inject

class HabitStreakUpdateRepository @Inject constructor() {

    /**
     * Returns the rows of the given event type whose timestamp is after the given one, newest
     * first.
     */
    suspend fun findStreakUpdatesAfter(
        timestamp: Timestamp,
        type: HabitStreakDataEventType
    ): List<HabitStreakUpdate> {
        // Builds a query for rows whose data_event_type equals the type's technicalValue and whose
        // timestamp is strictly later than the given millis, so a row stamped exactly at the bound
        // is left out.
        val builder = SqlQueryBuilder().apply {
            from("habit_streak_update")
            where("data_event_type")
            // The event type is compared through its technicalValue, not through the enum value
            // itself.
            equalTo(type.technicalValue)
            and("timestamp")
            greaterThan(timestamp.getMillis())
            orderBy("timestamp DESC")
        }

        val query = builder.build()
        val cursor = SelectDatabaseOperation(query).execute()
        // Each cursor row is mapped with HabitStreakUpdateMapper.
        return cursor.mapCursorWith(HabitStreakUpdateMapper)
    }
}
