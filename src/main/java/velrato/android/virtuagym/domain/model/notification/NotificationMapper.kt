package velrato.android.virtuagym.domain.model.notification

import android.database.Cursor
import org.json.JSONObject
import velrato.android.common.data.Mapper
import velrato.android.virtuagym.domain.db.notification.NotificationTable
import javax.inject.Inject

/** Reads the notifications of the server's notification list and the stored rows. */
class NotificationMapper @Inject constructor() : Mapper.CursorMapper<Notification> {

    override fun fromCursor(cursor: Cursor): Notification = Notification(
        notificationId = cursor.getLong(cursor.getColumnIndexOrThrow(NotificationTable.COLUMN_NOTIFICATION_ID)),
        type = cursor.getString(cursor.getColumnIndexOrThrow(NotificationTable.COLUMN_TYPE)) ?: "",
        message = cursor.getString(cursor.getColumnIndexOrThrow(NotificationTable.COLUMN_MESSAGE)) ?: "",
        link = cursor.getString(cursor.getColumnIndexOrThrow(NotificationTable.COLUMN_LINK)),
        userId = cursor.getLong(cursor.getColumnIndexOrThrow(NotificationTable.COLUMN_USER_ID)),
        userAvatar = cursor.getString(cursor.getColumnIndexOrThrow(NotificationTable.COLUMN_USER_AVATAR)),
        timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(NotificationTable.COLUMN_TIMESTAMP)),
        isRead = cursor.getInt(cursor.getColumnIndexOrThrow(NotificationTable.COLUMN_IS_READ)) == 1,
    )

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
        val results = JSONObject(body).optJSONArray("result") ?: return emptyList()
        return (0 until results.length()).map { fromJson(results.getJSONObject(it)) }
    }
}
