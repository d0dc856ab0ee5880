package velrato.android.virtuagym.domain.db.notification.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.virtuagym.domain.db.notification.NotificationTable

/** Marks every stored notification as read; answers how many were still unread. */
class MarkAllNotificationsViewed : AsyncDatabaseOperation<Int>() {

    override fun execute(): Int {
        val values = ContentValues().apply { put(NotificationTable.COLUMN_IS_READ, 1) }
        return database.update(NotificationTable.TABLE_NAME, values, "${NotificationTable.COLUMN_IS_READ} = ?", arrayOf("0"))
    }
}
