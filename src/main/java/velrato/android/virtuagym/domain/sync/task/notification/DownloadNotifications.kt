/*
 * Runs only when subscribed: it fetches the notifications and then replaces the stored ones with
 * them. The written row count goes to the subscriber through OnSuccessLogTime, and an error from
 * either step goes through OnSyncError. Every new subscription repeats both steps.
 */
package velrato.android.virtuagym.domain.sync.task.notification

import rx.Single
import rx.SingleSubscriber
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.virtuagym.domain.api.notification.requester.NotificationRequester
import velrato.android.virtuagym.domain.db.notification.NotificationDataMapper
import velrato.android.virtuagym.domain.db.notification.operation.ReplaceNotifications
import javax.inject.Inject

/** Downloads the user's notifications and stores them; emits the number of rows written. */
class DownloadNotifications @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var notificationRequester: NotificationRequester

    @Inject
    lateinit var notificationDataMapper: NotificationDataMapper

    /**
     * Forwards to the subscriber it is given.
     */
    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        // flatMap runs the replace only after the fetch has succeeded.
        notificationRequester.getNotifications()
            .flatMap { notifications -> ReplaceNotifications(notifications, notificationDataMapper).executeAsync() }
            .subscribe(OnSuccessLogTime<Int>(singleSubscriber, "notifications downloaded"), OnSyncError(singleSubscriber))
    }
}
