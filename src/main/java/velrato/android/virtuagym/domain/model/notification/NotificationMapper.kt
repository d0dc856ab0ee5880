package velrato.android.virtuagym.domain.model.notification

import org.json.JSONObject
import javax.inject.Inject

/** Reads the notifications of the server's notification list. */
class NotificationMapper @Inject constructor() {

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
