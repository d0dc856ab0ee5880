/*
 * Defines the notification table: onCreate builds it through the shared table builder with an id
 * column, the server's notification id, the content columns and two flags that start at 0, and
 * onUpgrade changes nothing. The column constants below are the names that NotificationMapper,
 * ReplaceNotifications and the mark-as-read operations use in their queries.
 */
package velrato.android.virtuagym.domain.db.notification

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/**
 * The user's notifications (likes, comments, invitations), one row per notification; link is the
 * app link it opens, deleted marks the ones the user removed.
 */
class NotificationTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            addIdColumn()
            // The server's id; ReplaceNotifications updates the row with this value and inserts
            // only when no row matches.
            addColumn(COLUMN_NOTIFICATION_ID, TYPE.INTEGER)
            addColumn(COLUMN_TYPE, TYPE.TEXT)
            addColumn(COLUMN_MESSAGE, TYPE.TEXT)
            addColumn(COLUMN_LINK, TYPE.TEXT)
            addColumn(COLUMN_USER_ID, TYPE.INTEGER)
            addColumn(COLUMN_USER_AVATAR, TYPE.TEXT)
            addColumn(COLUMN_TIMESTAMP, TYPE.INTEGER)
            // Both flags default to 0, so a row inserted without them starts unread and not
            // deleted; the mark-as-read operations select on is_read = 0 and set it to 1.
            addColumnWithConstraints(COLUMN_IS_READ, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(COLUMN_DELETED, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            createTable()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        const val TABLE_NAME = "notification"
        const val COLUMN_NOTIFICATION_ID = "notification_id"
        const val COLUMN_TYPE = "type"
        const val COLUMN_MESSAGE = "message"
        const val COLUMN_LINK = "link"
        const val COLUMN_USER_ID = "user_id"
        const val COLUMN_USER_AVATAR = "user_avatar"
        const val COLUMN_TIMESTAMP = "timestamp"
        const val COLUMN_IS_READ = "is_read"
        const val COLUMN_DELETED = "deleted"
    }
}
