package velrato.android.common.domain.cleaner.task

import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.SyncOptions

/**
 * A task that empties one kind of stored data, and then forgets when that kind was last synced so
 * the next sync loads it again in full.
 */
abstract class RepoCleanTask {

    abstract suspend fun clean()

    protected fun cleanSyncTimestampTracker(options: SyncOptions) {
        CommonSyncTimestampTracker.clearTimestamp(options)
    }
}
