package velrato.android.virtuagym.domain.db.notification

import velrato.android.common.data.db.Repository
import velrato.android.virtuagym.domain.model.notification.Notification
import velrato.android.virtuagym.domain.model.notification.NotificationMapper
import javax.inject.Inject

/** Reads the stored notifications; the screens build their own queries and map rows with [mapper]. */
class NotificationRepository @Inject constructor() : Repository<Notification>() {

    @Inject
    lateinit var mapper: NotificationMapper
}
