package velrato.android.common.domain.db.bodymetric

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/**
 * The body metric values the users logged, one row per value (the same table the progress
 * feature reads); [defaultColumn] marks the value a metric shows when none is picked.
 */
class BodyMetricTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, tableName).apply {
            addIdColumn()
            addColumn(userIdColumn, TYPE.INTEGER)
            addColumnWithConstraints(metricTypeColumn, TYPE.TEXT, CONSTRAINT.NOTNULL)
            indexed()
            addColumn(valueColumn, TYPE.REAL)
            addColumn(timestampColumn, TYPE.INTEGER)
            addColumn(modifiedColumn, TYPE.INTEGER)
            addColumnWithConstraints(deletedColumn, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnDefinition(defaultColumn, "integer not null default(1)")
            createTable()
        }
        db.execSQL(createIndexSql)
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        const val tableName = "bodymetric"
        const val userIdColumn = "user_id"
        const val metricTypeColumn = "metric_type"
        const val valueColumn = "value"
        const val timestampColumn = "timestamp"
        const val modifiedColumn = "modified"
        const val deletedColumn = "deleted"
        const val defaultColumn = "is_default"
        const val createIndexSql = "create index if not exists bodymetric_user_id_index on $tableName($userIdColumn)"
    }
}
