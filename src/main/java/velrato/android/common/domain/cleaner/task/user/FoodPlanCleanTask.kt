/*
 * Deletes all food plans, then clears the food plan sync timestamp.
 */
package velrato.android.common.domain.cleaner.task.user

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.foodplan.FoodPlanDataMapper
import velrato.android.common.domain.db.foodplan.operation.DeleteAllFoodPlans
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

import javax.inject.Inject

class FoodPlanCleanTask @Inject constructor() : RepoCleanTask() {

    override suspend fun clean() {
        with(FoodPlanDataMapper()) {
            DeleteAllFoodPlans().invoke()
            // The timestamp is cleared only after the delete call returns, so a delete that throws
            // leaves it in place.
            cleanSyncTimestampTracker(CommonSyncTimestampTracker.Options.FOOD_PLAN)
        }
    }
}
