package velrato.android.common.domain.db.bodymetricdefinition

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/** The kinds of body metrics that can be logged, with their unit and whether they are pro. */
class BodyMetricDefinitionTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            addIdColumn()
            addColumn(COLUMN_DEFINITION_ID, TYPE.INTEGER)
            addColumnWithConstraints(COLUMN_METRIC_TYPE, TYPE.TEXT, CONSTRAINT.NOTNULL)
            addColumn(COLUMN_NAME, TYPE.TEXT)
            addColumn(COLUMN_UNIT, TYPE.TEXT)
            addColumn(COLUMN_CLUB_ID, TYPE.INTEGER)
            addColumn(COLUMN_MODIFIED, TYPE.INTEGER)
            addColumnWithConstraints(COLUMN_PRO, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            createTable()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        const val TABLE_NAME = "bodymetric_definition"
        const val COLUMN_DEFINITION_ID = "definition_id"
        const val COLUMN_METRIC_TYPE = "metric_type"
        const val COLUMN_NAME = "name"
        const val COLUMN_UNIT = "unit"
        const val COLUMN_CLUB_ID = "club_id"
        const val COLUMN_MODIFIED = "modified"
        /** 1 for a kind the server marks pro (it always shows the pro label and upsell). */
        const val COLUMN_PRO = "pro"
    }
}
