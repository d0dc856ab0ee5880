package velrato.android.virtuagym.domain.sync.task.coach.foodplan

import rx.SingleSubscriber
import velrato.android.common.domain.db.foodplan.FoodPlanTable
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientDownloadSyncTask
import javax.inject.Inject

/**
 * Brings the selected client's food plans in, kept under the client's user id.
 */
class CoachClientFoodPlanSyncTask @Inject constructor() : CoachClientDownloadSyncTask("food_plans", FoodPlanTable.TABLE_NAME, FoodPlanTable.USER_ID, FoodPlanTable.FOOD_PLAN_ID, false) {

    companion object {
        /** Runs the sync of [task] for [subscriber], which it completes. */
        @JvmStatic
        fun syncCoachClientFoodPlans(task: CoachClientFoodPlanSyncTask, subscriber: SingleSubscriber<in Any?>) = task.sync(subscriber)
    }
}
