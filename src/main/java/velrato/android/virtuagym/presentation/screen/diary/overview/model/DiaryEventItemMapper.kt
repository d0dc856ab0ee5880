/*
 * Turns one row of the diary event query into a DiaryEventItem, looking each column up by name.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import android.database.Cursor
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper.Companion.getBoolean
import velrato.android.common.data.db.CursorHelper.Companion.getInt
import velrato.android.common.data.db.CursorHelper.Companion.getLong
import velrato.android.common.data.db.CursorHelper.Companion.getString
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.domain.db.clubevent.ClubEventTable
import javax.inject.Inject

class DiaryEventItemMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<DiaryEventItem> {
    override fun fromCursor(cursor: Cursor): DiaryEventItem {
        // The start column is read twice, so timestamp and startTime both hold the event start.
        val startTimestamp = Timestamp.Factory.fromMillis(cursor.getLong(ClubEventTable.startColumn))
        // Throws NullPointerException if the event id is null.
        val event_id = cursor.getString(ClubEventTable.eventIdColumn)!!
        val activity_id = cursor.getInt(ClubEventTable.activityIdColumn)
        // This holds the club id column value, which becomes the item's clubId.
        val group_activity_id = cursor.getLong(ClubEventTable.clubIdColumn)

        val eventThumbnail = cursor.getString(ActivityDefinitionTable.thumbnailColumn)
        val eventName = cursor.getString(ActivityDefinitionTable.nameColumn)
        val startTime = Timestamp.Factory.fromMillis(cursor.getLong(ClubEventTable.startColumn))
        val endTime = Timestamp.Factory.fromMillis(cursor.getLong(ClubEventTable.endColumn))
        val isDeleted = cursor.getBoolean(ClubEventTable.deletedColumn)
        // heart_rate comes from the left-joined training session, so it is null when the event has
        // no session. Null or an empty string gives false, and any other text gives true.
        val heartRateString = cursor.getString("heart_rate")
        val trainingSessionHasHeartRate = heartRateString?.isNotEmpty() ?: false

        // isFullGrid and isNewAdded keep their defaults, true and false.
        return DiaryEventItem(
            startTimestamp,
            event_id,
            activity_id,
            group_activity_id,
            eventThumbnail,
            eventName,
            startTime,
            endTime,
            isDeleted,
            trainingSessionHasHeartRate
        )
    }
}
