/*
 * Defines the food_plan table of the SQLite database. onCreate builds it column by column through
 * the DatabaseUtils table builder, and onUpgrade leaves it as it is. The companion's constants
 * give other code the table and column names; DeleteAllFoodPlans, for example, deletes by
 * TABLE_NAME.
 */
package velrato.android.common.domain.db.foodplan

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

/** The user's food plans: the daily calorie and nutrient targets and the routine they are based on. */
class FoodPlanTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            // The table gets its own row id from addIdColumn. The food plan's id is a separate
            // column: it must be non-null and gets an indexed() call right after it is added.
            addIdColumn()
            addColumnWithConstraints(FOOD_PLAN_ID, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
            indexed()
            addColumnWithConstraints(USER_ID, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
            addColumn(DIET_ID, DatabaseUtils.TYPE.TEXT)
            // The preferred weight is the only REAL column, so it keeps fractions. The calorie and
            // nutrient targets, the daily need, the start and end dates and the edit time are
            // INTEGER.
            addColumn(PREF_WEIGHT, DatabaseUtils.TYPE.REAL)
            addColumn(CALORIES, DatabaseUtils.TYPE.INTEGER)
            addColumn(PROTEIN, DatabaseUtils.TYPE.INTEGER)
            addColumn(FATS, DatabaseUtils.TYPE.INTEGER)
            addColumn(CARBS, DatabaseUtils.TYPE.INTEGER)
            addColumn(DAILY_NEED, DatabaseUtils.TYPE.INTEGER)
            addColumn(START_DATE, DatabaseUtils.TYPE.INTEGER)
            addColumn(END_DATE, DatabaseUtils.TYPE.INTEGER)
            addColumn(TIMESTAMP_EDIT, DatabaseUtils.TYPE.INTEGER)
            createTable()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        const val TABLE_NAME = "food_plan"
        const val FOOD_PLAN_ID = "food_plan_id"
        const val USER_ID = "user_id"
        const val DIET_ID = "diet_id"
        const val PREF_WEIGHT = "pref_weight"
        const val CALORIES = "calories"
        const val PROTEIN = "protein"
        const val FATS = "fats"
        const val CARBS = "carbs"
        const val DAILY_NEED = "daily_need"
        const val START_DATE = "start_date"
        const val END_DATE = "end_date"
        const val TIMESTAMP_EDIT = "timestamp_edit"
    }
}
