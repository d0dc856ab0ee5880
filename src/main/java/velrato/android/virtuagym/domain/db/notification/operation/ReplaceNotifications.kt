package velrato.android.virtuagym.domain.db.notification.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.virtuagym.domain.db.notification.NotificationDataMapper
import velrato.android.virtuagym.domain.db.notification.NotificationTable
import velrato.android.virtuagym.domain.model.notification.Notification
import velrato.android.virtuagym.domain.model.notification.NotificationMapper
import javax.inject.Inject

/**
 * Stores the downloaded notifications: a known one is updated in place, so the user's deleted mark
 * stays; a new one is added.
 */
class ReplaceNotifications(notifications: List<Notification>, private val dataMapper: NotificationDataMapper) :
    AsyncDatabaseListTransaction<Notification>(notifications) {

    /** Filled by DatabaseOperationComponent.injectNotifications. */
    @Inject
    lateinit var notificationMapper: NotificationMapper

    override fun executeForItem(item: Notification): Int {
        val values = dataMapper.toContentValues(item)
        val updated = database.update(
            NotificationTable.TABLE_NAME, values,
            "${NotificationTable.COLUMN_NOTIFICATION_ID} = ?", arrayOf(item.notificationId.toString())
        )
        if (updated > 0) return updated
        return if (database.insert(NotificationTable.TABLE_NAME, null, values) > 0) 1 else 0
    }
}
