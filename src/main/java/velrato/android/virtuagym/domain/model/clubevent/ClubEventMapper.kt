/*
 * Converts club events between the server's JSON and the columns of the club event table.
 * fromJsonList takes the "result" array of a response body and maps each entry with fromJson,
 * which stamps each event with the given user id instead of reading one from the JSON.
 * toContentValues writes the same fields back as row values.
 */
package velrato.android.virtuagym.domain.model.clubevent

import android.content.ContentValues
import org.json.JSONObject
import velrato.android.virtuagym.domain.db.clubevent.ClubEventTable
import javax.inject.Inject

/** Reads the club events of the server's list and writes the row of a club event. */
class ClubEventMapper @Inject constructor() {

    /**
     * event_id is read with getString, so an entry without it throws; the other numbers default to
     * 0, and deleted is true only when its value is 1.
     */
    fun fromJson(json: JSONObject, userId: Int): ClubEvent = ClubEvent(
        eventId = json.getString("event_id"),
        userId = userId,
        clubId = json.optLong("club_id"),
        activityDefinitionId = json.optLong("activity_definition_id"),
        start = json.optLong("start"),
        end = json.optLong("end"),
        deleted = json.optInt("deleted") == 1,
        modified = json.optLong("modified"),
    )

    fun fromJsonList(body: String, userId: Int): List<ClubEvent> {
        // A body without a "result" array gives an empty list, while a body that is not a JSON
        // object throws.
        val results = JSONObject(body).optJSONArray("result") ?: return emptyList()
        return (0 until results.length()).map { fromJson(results.getJSONObject(it), userId) }
    }

    companion object {

        /**
         * JvmStatic lets Java callers call it on the class.
         */
        @JvmStatic
        fun toContentValues(clubEvent: ClubEvent): ContentValues = ContentValues().apply {
            put(ClubEventTable.COLUMN_EVENT_ID, clubEvent.eventId)
            put(ClubEventTable.COLUMN_USER_ID, clubEvent.userId)
            put(ClubEventTable.COLUMN_CLUB_ID, clubEvent.clubId)
            put(ClubEventTable.COLUMN_ACTIVITY_DEFINITION_ID, clubEvent.activityDefinitionId)
            put(ClubEventTable.COLUMN_START, clubEvent.start)
            put(ClubEventTable.COLUMN_END, clubEvent.end)
            // Stored as 1 or 0, the same encoding that fromJson reads.
            put(ClubEventTable.COLUMN_DELETED, if (clubEvent.deleted) 1 else 0)
            put(ClubEventTable.COLUMN_MODIFIED, clubEvent.modified)
        }
    }
}
