/*
 * Runs onSyncFinished only when the finished option is the same instance as syncOption, which
 * defaults to the general sync.
 */
package velrato.android.common.domain.sync

import rx.functions.Action1

abstract class OnSyncFinishedAction(var syncOption: SyncOptions = CommonSyncTimestampTracker.Options.SYNC) : Action1<SyncOptions> {

    override fun call(syncOptions: SyncOptions) {
        if (syncOptions === syncOption) {
            onSyncFinished()
        }
    }

    abstract fun onSyncFinished()
}
