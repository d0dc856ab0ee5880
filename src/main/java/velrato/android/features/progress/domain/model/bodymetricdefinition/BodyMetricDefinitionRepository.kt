/*
 * Reads body metric definition rows through SelectDatabaseOperation and maps each one with mapper.
 * It returns either the first definition of a metric type or all definitions, in the order the
 * query returns them.
 */
package velrato.android.features.progress.domain.model.bodymetricdefinition

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.db.bodymetricdefinition.BodyMetricDefinitionTable
import velrato.android.common.extensions.mapCursorWith
import javax.inject.Inject

/** Reads the stored body metric definitions. */
class BodyMetricDefinitionRepository @Inject constructor() {

    /**
     * Public, so it can be swapped. Both reads map their rows with it.
     */
    @JvmField
    var mapper = BodyMetricDefinitionMapper()

    /** The definition of [metricType], or null when none is stored. */
    fun findByMetricType(metricType: String): BodyMetricDefinition? =
        SelectDatabaseOperation(
            SqlQueryBuilder()
                .from(BodyMetricDefinitionTable.TABLE_NAME)
                .where(BodyMetricDefinitionTable.COLUMN_METRIC_TYPE).equalTo(metricType)
                .limit(1)
                .build()
        ).execute().mapCursorWith(mapper).firstOrNull()

    /** Every stored definition. */
    fun findAll(): List<BodyMetricDefinition> =
        SelectDatabaseOperation(SqlQueryBuilder().from(BodyMetricDefinitionTable.TABLE_NAME).build())
            .execute().mapCursorWith(mapper)
}
