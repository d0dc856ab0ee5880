package velrato.android.common.domain.db.fooddefinition

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import javax.inject.Inject

/** The stored food definitions. */
class FoodDefinitionDataMapper @Inject constructor() {

    /** Deletes every stored food definition; gives the number of rows deleted. */
    fun deleteAll(): Int = object : AsyncDatabaseTransaction() {
        override fun executeTransaction(): Int = database.delete(FoodDefinitionTable.TABLE_NAME, null, null)
    }.execute()
}
