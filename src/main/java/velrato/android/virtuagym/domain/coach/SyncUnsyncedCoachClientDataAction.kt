package velrato.android.virtuagym.domain.coach

import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncFinishedAction
import rx.SingleSubscriber

/**
 * Ends a coach's club switch with success once the selected-client sync, which sends the client data
 * not yet synced, has finished.
 */
class SyncUnsyncedCoachClientDataAction(private val subscriber: SingleSubscriber<in Any?>) :
    OnSyncFinishedAction(CommonSyncTimestampTracker.Options.COACH_CLIENT) {

    override fun onSyncFinished() {
        subscriber.onSuccess(null)
    }
}
