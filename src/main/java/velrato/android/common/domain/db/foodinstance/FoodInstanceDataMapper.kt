package velrato.android.common.domain.db.foodinstance

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import javax.inject.Inject

/** The stored logged food. */
class FoodInstanceDataMapper @Inject constructor() {

    /** Deletes every stored food instance; gives the number of rows deleted. */
    fun deleteAll(): Int = object : AsyncDatabaseTransaction() {
        override fun executeTransaction(): Int = database.delete(FoodInstanceTable.TABLE_NAME, null, null)
    }.execute()
}
