package velrato.android.common.domain.db.foodplan

import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.SyncOptions
import javax.inject.Inject

/** Keeps the stored food plans in step with the server: their rows and their sync timestamp. */
class FoodPlanDataMapper @Inject constructor() {

    /** Forgets when the data was last synced, so the next sync fetches all of it. */
    fun clearSyncTimestamp(options: SyncOptions) = CommonSyncTimestampTracker.clearTimestamp(options)
}
