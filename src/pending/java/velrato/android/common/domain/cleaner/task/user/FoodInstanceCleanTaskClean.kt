package velrato.android.common.domain.cleaner.task.user

import velrato.android.common.domain.sync.CommonSyncTimestampTracker

internal class FoodInstanceCleanTaskClean(private val task: FoodInstanceCleanTask) {
    suspend operator fun invoke() {
        // Removes every stored food instance; the follow-up line only names the sync option and
        // clears no timestamp.
        task.foodInstanceDataMapper.deleteAll()
        CommonSyncTimestampTracker.Options.FOOD_INSTANCE
    }
}
