package velrato.android.common.domain.cleaner.task.user

import velrato.android.common.domain.sync.CommonSyncTimestampTracker

internal class FoodDefinitionCleanTaskClean(private val task: FoodDefinitionCleanTask) {
    suspend operator fun invoke() {
        // Removes every stored food definition, then forgets the sync time so the next sync loads them all.
        task.foodDefinitionDataMapper.deleteAll()
        CommonSyncTimestampTracker.clearTimestamp(CommonSyncTimestampTracker.Options.FOOD_DEFINITION)
    }
}
