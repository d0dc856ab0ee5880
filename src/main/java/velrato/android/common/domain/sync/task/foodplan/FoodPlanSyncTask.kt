/*
 * Requests food plans, then in one database transaction deletes each plan's stored row by its id
 * and inserts the new one, and last records the sync start under the FOOD_PLAN key.
 */
package velrato.android.common.domain.sync.task.foodplan

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.foodplan.requester.FoodPlanRequester
import velrato.android.common.domain.db.foodplan.FoodPlanTable
import velrato.android.common.domain.model.foodplan.FoodPlanMapper
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import javax.inject.Inject

/** Brings the food plans changed since the last sync in from the server; each replaces the stored one of its id. */
class FoodPlanSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var foodPlanRequester: FoodPlanRequester

    @Inject
    lateinit var foodPlanMapper: FoodPlanMapper

    /** Returns how many food plans were stored. */
    suspend fun sync(): Int {
        Logger.log("Run food plan sync task")
        // Taken before the request, so a plan changed on the server while the request runs lies
        // after the recorded time.
        val syncStart = Timestamp.now()
        val foodPlans = foodPlanRequester.get()
        val stored = object : AsyncDatabaseTransaction() {
            // Deleting before inserting keeps one row per plan id; count adds one per insert that
            // gives a row id above 0, e.g. 3 plans with one failed insert give 2.
            override fun executeTransaction(): Int = foodPlans.count { foodPlan ->
                database.delete(FoodPlanTable.TABLE_NAME, "${FoodPlanTable.FOOD_PLAN_ID} = ?", arrayOf(foodPlan.foodPlanId.toString()))
                database.insert(FoodPlanTable.TABLE_NAME, null, foodPlanMapper.toContentValues(foodPlan)) > 0
            }
        }.execute()
        // Reached only when neither the request nor the transaction threw; otherwise the earlier
        // time stays.
        CommonSyncTimestampTracker.updateSyncTimestamp(CommonSyncTimestampTracker.Options.FOOD_PLAN, syncStart)
        return stored
    }

    suspend fun runSync(): Int = sync()
}
