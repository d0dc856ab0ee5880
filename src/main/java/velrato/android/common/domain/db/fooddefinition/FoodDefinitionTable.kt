/*
 * Declares the food definition table. It holds a server id, the owner and club ids, text fields
 * and the nutrition, portion and barcode data as TEXT, and it has no NOT NULL or default
 * constraints, so every column accepts null.
 */
package velrato.android.common.domain.db.fooddefinition

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/** The foods and meals of the user: names, nutrition values, portions and barcodes (as JSON). */
class FoodDefinitionTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            addIdColumn()
            // The food's own id, kept apart from the row id column that addIdColumn adds.
            addColumn(FOOD_DEFINITION_ID, TYPE.INTEGER)
            indexed()
            addColumn(USER_ID_OWNER, TYPE.INTEGER)
            addColumn(CLUB_ID, TYPE.INTEGER)
            addColumn(NAME, TYPE.TEXT)
            addColumn(BRAND, TYPE.TEXT)
            addColumn(DESCRIPTION, TYPE.TEXT)
            addColumn(IMAGE, TYPE.TEXT)
            // A separate text column from NAME, BRAND and DESCRIPTION.
            addColumn(SEARCHFIELD, TYPE.TEXT)
            // Holds the column named type; see the constant for why its name differs.
            addColumn(TYPE_COLUMN, TYPE.INTEGER)
            addColumn(GROUP_CODE, TYPE.INTEGER)
            // Structured values stored as text, so the database cannot filter on them; decoding
            // them is left to the mapper that reads the row.
            addColumn(NUTRITION_VALUES, TYPE.TEXT)
            addColumn(PORTIONS, TYPE.TEXT)
            addColumn(BARCODES, TYPE.TEXT)
            addColumn(TIMESTAMP_EDIT, TYPE.INTEGER)
            createTable()
        }
    }

    /**
     * Empty, so a column added to onCreate reaches only newly created databases.
     */
    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        const val TABLE_NAME = "food_definition"
        const val FOOD_DEFINITION_ID = "food_definition_id"
        const val USER_ID_OWNER = "user_id_owner"
        const val CLUB_ID = "club_id"
        const val NAME = "name"
        const val BRAND = "brand"
        const val DESCRIPTION = "description"
        const val IMAGE = "image"
        const val SEARCHFIELD = "searchfield"
        /**
         * Named TYPE_COLUMN because a constant called TYPE in this companion would shadow the
         * imported DatabaseUtils.TYPE, which onCreate uses for every column type.
         */
        const val TYPE_COLUMN = "type"
        const val GROUP_CODE = "group_code"
        const val NUTRITION_VALUES = "nutrition_values"
        const val PORTIONS = "portions"
        const val BARCODES = "barcodes"
        const val TIMESTAMP_EDIT = "timestamp_edit"
    }
}
