/*
 * Loads stored notifications for the notification screen and refreshes them through a background
 * sync worker, reporting results to the View interface declared at the end. loadNotifications
 * builds a SQL select, turns cursor rows into Notification objects with the repository's mapper,
 * switches schedulers and hands the list to the view. syncNotifications enqueues the notification
 * sync worker and calls loadNotifications once it succeeds. The view must be assigned before
 * either method runs, because both call it without a check. Load subscriptions go into a
 * CompositeSubscription that the host screen shares and clears.
 */
package velrato.android.virtuagym.presentation.screen.notificationcenter.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.extensions.observeWorkStateOptional
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.domain.db.notification.NotificationDataMapper
import velrato.android.virtuagym.domain.db.notification.NotificationRepository
import velrato.android.virtuagym.domain.model.notification.Notification
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class NotificationCenterPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var notificationRepository: NotificationRepository

    @Inject
    lateinit var notificationDataMapper: NotificationDataMapper

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so the host
     * must set it before any load or sync.
     */
    lateinit var view: View

    /**
     * This is shared with the activity, which adds its own work here. In RxJava 1, clear()
     * unsubscribes everything and leaves the composite usable for later adds.
     */
    val subscriptions = CompositeSubscription()

    fun loadNotifications() {
        // Latest 50 notifications that are not deleted, newest first
        val builder = SqlQueryBuilder()
        builder.from("notification")
        builder.where("deleted")
        builder.equalTo(0)
        builder.orderBy("timestamp DESC")
        builder.limit(50)
        val subscription = SelectDatabaseOperation(builder.build()).executeAsync()
            .map(MapCursorToEntitiesFunction(notificationRepository.mapper))
            .applySchedulers()
            .subscribeOnSuccess { notifications ->
                view.showNotifications(notifications)
                // This runs after the list is shown. An empty result shows the empty state and a
                // non-empty one hides it.
                view.setEmptyStateVisible(notifications.isEmpty())
            }
        // Registering the subscription lets the host's clear() unsubscribe a load that is still
        // pending.
        subscriptions.add(subscription)
    }

    fun syncNotifications() {
        // Success reloads from the database and then stops the spinner. Failure only stops the
        // spinner, so the current list stays as it is.
        syncWorkerManager.enqueueWorker(FitnessSyncWorkerType.NOTIFICATION_SYNC.type).observeWorkStateOptional(
            onSuccess = {
                loadNotifications()
                view.stopRefreshing()
            },
            onFailure = {
                view.stopRefreshing()
            }
        )
        // This runs right after enqueueing, before the sync finishes.
        view.scrollToTop()
    }

    interface View {
        fun showNotifications(notifications: List<Notification>)
        fun scrollToTop()
        fun stopRefreshing()
        fun setEmptyStateVisible(isEmpty: Boolean)
        fun isTrackingEnabled(): Boolean
    }
}
