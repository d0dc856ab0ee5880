package velrato.android.virtuagym.domain.sync.timestamptracker

import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.SyncOptions

/** The sync times of the app's own kinds of data, kept like the common ones. */
object SyncTimestampTracker {

    enum class Options(override val key: String) : SyncOptions {
        SOCIAL_UPDATES("sync_timestamp.social_updates")
    }

    /** Forgets when [options] was last synced, so its next sync loads everything again. */
    @JvmStatic
    fun clear(options: SyncOptions) = CommonSyncTimestampTracker.clearTimestamp(options)
}
