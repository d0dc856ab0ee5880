package velrato.android.common.domain.db.foodplan.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.db.foodplan.FoodPlanTable

/** Deletes every stored food plan; gives the number of rows deleted. */
class DeleteAllFoodPlans : AsyncDatabaseTransaction() {

    operator fun invoke(): Int = execute()

    override fun executeTransaction(): Int = database.delete(FoodPlanTable.TABLE_NAME, null, null)
}
