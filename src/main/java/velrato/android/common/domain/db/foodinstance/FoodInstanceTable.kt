/*
 * Declares the food instance table. It holds a server id, the referenced food and portion ids,
 * date and meal time as integers, weight and amount as REAL values, a client id and an edit
 * timestamp, all without constraints.
 */
package velrato.android.common.domain.db.foodinstance

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/** The food the user logged: which food and portion, how much, on which day and at which meal. */
class FoodInstanceTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            addIdColumn()
            addColumn(FOOD_INSTANCE_ID, TYPE.INTEGER)
            indexed()
            // A plain integer, not a foreign key. Deleting food definitions leaves rows that point
            // to them in place.
            addColumn(FOOD_ID, TYPE.INTEGER)
            addColumn(DATE, TYPE.INTEGER)
            addColumn(EATTIME, TYPE.INTEGER)
            addColumn(EATEN, TYPE.INTEGER)
            addColumn(PORTION_ID, TYPE.INTEGER)
            // WEIGHT and AMOUNT are REAL, so fractional quantities are kept.
            addColumn(WEIGHT, TYPE.REAL)
            addColumn(AMOUNT, TYPE.REAL)
            // A separate column from FOOD_INSTANCE_ID and from the row id that addIdColumn adds.
            addColumn(CLIENT_ID, TYPE.INTEGER)
            addColumn(TIMESTAMP_EDIT, TYPE.INTEGER)
            createTable()
        }
    }

    /**
     * Empty, so columns added to onCreate exist only in databases created afresh.
     */
    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        const val TABLE_NAME = "food_instance"
        const val FOOD_INSTANCE_ID = "food_instance_id"
        const val FOOD_ID = "food_id"
        const val DATE = "date"
        const val EATTIME = "eattime"
        const val EATEN = "eaten"
        const val PORTION_ID = "portion_id"
        const val WEIGHT = "weight"
        const val AMOUNT = "amount"
        const val CLIENT_ID = "client_id"
        const val TIMESTAMP_EDIT = "timestamp_edit"
    }
}
