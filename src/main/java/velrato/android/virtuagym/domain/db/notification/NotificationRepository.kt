/*
 * Counts stored notifications with SQL built by SqlQueryBuilder and run through
 * SelectDatabaseOperation; both counts skip read rows and rows marked deleted.
 */
package velrato.android.virtuagym.domain.db.notification

import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.virtuagym.domain.model.notification.Notification
import velrato.android.virtuagym.domain.model.notification.NotificationMapper
import javax.inject.Inject

/** Reads the stored notifications of the user. */
class NotificationRepository @Inject constructor() : Repository<Notification>() {

    @Inject
    lateinit var mapper: NotificationMapper

    /**
     * An alias of mapper: getting or setting it reads or writes the same lateinit field, so
     * reading it before injection throws.
     */
    var notificationMapper: NotificationMapper
        get() = mapper
        set(value) {
            mapper = value
        }

    /** How many unread, not deleted notifications open this link. */
    suspend fun countNotificationsForLink(link: String): Int {
        val query = SqlQueryBuilder()
            .select("COUNT(*)")
            .from(NotificationTable.TABLE_NAME)
            .where(NotificationTable.COLUMN_LINK).isEqualTo(link)
            .and(NotificationTable.COLUMN_IS_READ).isEqualTo(0)
            .and(NotificationTable.COLUMN_DELETED).isEqualTo(0)
            .build()
        val cursor = SelectDatabaseOperation(query).execute()
        // use closes the cursor even when reading fails; a cursor with no first row gives 0.
        return cursor.use { if (it.moveToFirst()) it.getInt(0) else 0 }
    }

    /** How many notifications are unread and not deleted. */
    suspend fun countUnreadNotifications(): Int {
        val query = SqlQueryBuilder()
            .select("COUNT(*)")
            .from(NotificationTable.TABLE_NAME)
            .where(NotificationTable.COLUMN_IS_READ).isEqualTo(0)
            .and(NotificationTable.COLUMN_DELETED).isEqualTo(0)
            .build()
        // This counts the same way as countNotificationsForLink but without the link filter, so
        // for the same rows it is always at least as large.
        return SelectDatabaseOperation(query).execute().use { if (it.moveToFirst()) it.getInt(0) else 0 }
    }
}
