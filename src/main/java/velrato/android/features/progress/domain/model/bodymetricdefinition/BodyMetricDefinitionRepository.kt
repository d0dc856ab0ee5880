package velrato.android.features.progress.domain.model.bodymetricdefinition

import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.db.bodymetricdefinition.BodyMetricDefinitionTable
import velrato.android.common.extensions.mapCursorWith
import javax.inject.Inject

/** Reads the stored body metric definitions. */
class BodyMetricDefinitionRepository @Inject constructor() {

    /** The definition of [metricType], or null when none is stored. */
    fun findByMetricType(metricType: String): BodyMetricDefinition? =
        SelectDatabaseOperation(
            SqlQueryBuilder()
                .from(BodyMetricDefinitionTable.TABLE_NAME)
                .where(BodyMetricDefinitionTable.COLUMN_METRIC_TYPE).equalTo(metricType)
                .limit(1)
                .build()
        ).execute().mapCursorWith(RowMapper).firstOrNull()

    /** Every stored definition. */
    fun findAll(): List<BodyMetricDefinition> =
        SelectDatabaseOperation(SqlQueryBuilder().from(BodyMetricDefinitionTable.TABLE_NAME).build())
            .execute().mapCursorWith(RowMapper)

    private object RowMapper : Mapper.CursorMapper<BodyMetricDefinition> {
        override fun fromCursor(cursor: Cursor): BodyMetricDefinition = BodyMetricDefinition(
            CursorHelper.getString(cursor, BodyMetricDefinitionTable.COLUMN_METRIC_TYPE)!!,
            CursorHelper.getString(cursor, BodyMetricDefinitionTable.COLUMN_NAME).orEmpty(),
            false,
            CursorHelper.getString(cursor, BodyMetricDefinitionTable.COLUMN_UNIT).orEmpty()
        )
    }
}
