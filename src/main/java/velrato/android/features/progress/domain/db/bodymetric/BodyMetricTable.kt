package velrato.android.features.progress.domain.db.bodymetric

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

/**
 * The body metric values the user logged, one row per value.
 */
class BodyMetricTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            addIdColumn()
            addColumn(COLUMN_USER_ID, DatabaseUtils.TYPE.INTEGER)
            addColumnWithConstraints(COLUMN_METRIC_TYPE, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
            indexed()
            addColumn(COLUMN_VALUE, DatabaseUtils.TYPE.REAL)
            addColumn(COLUMN_TIMESTAMP, DatabaseUtils.TYPE.INTEGER)
            addColumn(COLUMN_MODIFIED, DatabaseUtils.TYPE.INTEGER)
            addColumnWithConstraints(COLUMN_DELETED, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.DEFAULT_ZERO)
            createTable()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no-op
    }

    companion object {
        const val TABLE_NAME = "bodymetric"
        const val COLUMN_ID = "_id"
        const val COLUMN_USER_ID = "user_id"
        const val COLUMN_METRIC_TYPE = "metric_type"
        const val COLUMN_VALUE = "value"
        const val COLUMN_TIMESTAMP = "timestamp"
        const val COLUMN_MODIFIED = "modified"
        const val COLUMN_DELETED = "deleted"
    }
}
