package velrato.android.common.domain.cleaner.task.user

import velrato.android.common.domain.sync.CommonSyncTimestampTracker

internal class FoodDefinitionCleanTaskClean(private val task: FoodDefinitionCleanTask) {
    suspend operator fun invoke() {
        // Removes every stored food definition; the follow-up line only names the sync option and
        // clears no timestamp.
        task.foodDefinitionDataMapper.deleteAll()
        CommonSyncTimestampTracker.Options.FOOD_DEFINITION
    }
}
