/*
 * Turns a Notification into the ContentValues of its NotificationTable row.
 */
package velrato.android.virtuagym.domain.db.notification

import android.content.ContentValues
import velrato.android.common.data.Mapper
import velrato.android.virtuagym.domain.model.notification.Notification
import javax.inject.Inject

/** The row of a notification; the user's own deleted mark is left to the screens that set it. */
class NotificationDataMapper @Inject constructor() : Mapper.ContentValuesMapper<Notification> {

    override fun toContentValues(entity: Notification): ContentValues = ContentValues().apply {
        put(NotificationTable.COLUMN_NOTIFICATION_ID, entity.notificationId)
        put(NotificationTable.COLUMN_TYPE, entity.type)
        put(NotificationTable.COLUMN_MESSAGE, entity.message)
        put(NotificationTable.COLUMN_LINK, entity.link)
        put(NotificationTable.COLUMN_USER_ID, entity.userId)
        put(NotificationTable.COLUMN_USER_AVATAR, entity.userAvatar)
        // The timestamp is stored as the model gives it, with no unit conversion.
        put(NotificationTable.COLUMN_TIMESTAMP, entity.timestamp)
        // The read state is stored as 1 or 0; NotificationRepository's counts treat 0 as unread.
        put(NotificationTable.COLUMN_IS_READ, if (entity.isRead) 1 else 0)
    }
}
