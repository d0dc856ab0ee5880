package velrato.android.common.domain.cleaner.task.user

import velrato.android.common.domain.sync.CommonSyncTimestampTracker

internal class FoodInstanceCleanTaskClean(private val task: FoodInstanceCleanTask) {
    suspend operator fun invoke() {
        // Removes every stored food instance, then forgets the sync time so the next sync loads them all.
        task.foodInstanceDataMapper.deleteAll()
        CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.FOOD_INSTANCE)
    }
}
