package velrato.android.activity_core.domain.sync.activity

import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber

/**
 * Runs the activity sync as a Single step: mode 0 only sends the local changes, mode 1 runs the
 * whole activity sync.
 */
class ActivitySyncSubscriber(
    private val activitySyncTaskWrapper: ActivitySyncTaskWrapper,
    private val mode: Int,
) : Single.OnSubscribe<Number> {

    override fun call(subscriber: SingleSubscriber<in Number>) {
        try {
            runBlocking {
                if (mode == 0) activitySyncTaskWrapper.sendLocalChanges() else activitySyncTaskWrapper.executeSync()
            }
            subscriber.onSuccess(0)
        } catch (e: Exception) {
            subscriber.onError(e)
        }
    }
}
