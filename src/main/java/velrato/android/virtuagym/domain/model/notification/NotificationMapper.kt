/*
 * Builds Notification objects from two sources. fromCursor reads a row of the notification table
 * by column name through CursorHelper, and fromJson reads one entry of the server's list;
 * fromJsonList walks the "result" array of a response body through fromJson.
 */
package velrato.android.virtuagym.domain.model.notification

import android.database.Cursor
import org.json.JSONObject
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.virtuagym.domain.db.notification.NotificationTable
import javax.inject.Inject

/** Reads the notifications of the server's notification list and of the notification table. */
class NotificationMapper @Inject constructor() : Mapper.CursorMapper<Notification> {

    /**
     * A null type or message becomes an empty text, while a null link or avatar stays null; the
     * deleted column is not read.
     */
    override fun fromCursor(cursor: Cursor): Notification = Notification(
        notificationId = CursorHelper.getLong(cursor, NotificationTable.COLUMN_NOTIFICATION_ID),
        type = CursorHelper.getString(cursor, NotificationTable.COLUMN_TYPE).orEmpty(),
        message = CursorHelper.getString(cursor, NotificationTable.COLUMN_MESSAGE).orEmpty(),
        link = CursorHelper.getString(cursor, NotificationTable.COLUMN_LINK),
        userId = CursorHelper.getLong(cursor, NotificationTable.COLUMN_USER_ID),
        userAvatar = CursorHelper.getString(cursor, NotificationTable.COLUMN_USER_AVATAR),
        timestamp = CursorHelper.getLong(cursor, NotificationTable.COLUMN_TIMESTAMP),
        isRead = CursorHelper.getBoolean(cursor, NotificationTable.COLUMN_IS_READ),
    )

    /**
     * notification_id is read with getLong, so an entry without it throws. is_read is true only
     * for 1, and an empty link or avatar text becomes null.
     */
    fun fromJson(json: JSONObject): Notification = Notification(
        notificationId = json.getLong("notification_id"),
        type = json.optString("type"),
        message = json.optString("message"),
        link = json.optString("link").ifEmpty { null },
        userId = json.optLong("user_id"),
        userAvatar = json.optString("user_avatar").ifEmpty { null },
        timestamp = json.optLong("timestamp"),
        isRead = json.optInt("is_read") == 1,
    )

    fun fromJsonList(body: String): List<Notification> {
        // A body without a "result" array gives an empty list.
        val results = JSONObject(body).optJSONArray("result") ?: return emptyList()
        return (0 until results.length()).map { fromJson(results.getJSONObject(it)) }
    }
}
