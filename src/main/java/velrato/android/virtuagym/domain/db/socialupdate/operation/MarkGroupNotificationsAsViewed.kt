package velrato.android.virtuagym.domain.db.socialupdate.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.virtuagym.domain.db.notification.NotificationTable

/** Marks the stored notifications that open [deeplink] (a group's link) as read; answers how many were unread. */
class MarkGroupNotificationsAsViewed(private val deeplink: String) : AsyncDatabaseOperation<Int>() {

    override fun execute(): Int {
        val values = ContentValues().apply { put(NotificationTable.COLUMN_IS_READ, 1) }
        return database.update(
            NotificationTable.TABLE_NAME, values,
            "${NotificationTable.COLUMN_LINK} = ? AND ${NotificationTable.COLUMN_IS_READ} = ?", arrayOf(deeplink, "0")
        )
    }
}
