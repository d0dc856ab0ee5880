/*
 * Runs over the server's body metric JSON objects in one list transaction, calling executeForItem
 * once per object and counting the rows added. Each object is mapped to a row and stamped with
 * userId. The row is inserted only if that user has no row yet with the same metric type and
 * timestamp, so downloading the same values twice adds nothing.
 */
package velrato.android.features.progress.domain.db.bodymetric.operation

import org.json.JSONObject
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.bodymetric.BodyMetricTable
import velrato.android.common.injection.CommonInjector
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper
import velrato.android.features.progress.injection.component.DaggerProgressDatabaseComponent
import javax.inject.Inject

/**
 * Stores the body metric values of user [userId] the server sent: a value (metric and time) not
 * stored yet is added. Answers how many were stored.
 */
class InsertBodyMetrics(private val userId: Int, values: List<JSONObject>) : AsyncDatabaseListTransaction<JSONObject>(values) {

    @Inject
    lateinit var mapper: BodyMetricMapper

    init {
        // Injection in init fills mapper before any executeForItem call.
        DaggerProgressDatabaseComponent.Builder()
            .also { it.applicationComponent = CommonInjector.getApplicationComponent() }
            .build()
            .injectBodyMetrics(this)
    }

    override fun executeForItem(item: JSONObject): Int {
        val values = mapper.toContentValues(item).apply { put(BodyMetricTable.userIdColumn, userId) }
        // Reads the type and timestamp from the mapped values, so the check matches exactly what
        // would be inserted. It does not look at the deleted column, so a row marked deleted still
        // counts as stored.
        val stored = database.rawQuery(
            "SELECT 1 FROM ${BodyMetricTable.tableName} WHERE ${BodyMetricTable.userIdColumn} = ? AND " +
                "${BodyMetricTable.metricTypeColumn} = ? AND ${BodyMetricTable.timestampColumn} = ?",
            arrayOf(userId.toString(), values.getAsString(BodyMetricTable.metricTypeColumn), values.getAsLong(BodyMetricTable.timestampColumn).toString())
        ).use { it.count > 0 }
        // Counts 1 only when the row is new and insert returned a row id above 0.
        return if (!stored && database.insert(BodyMetricTable.tableName, null, values) > 0) 1 else 0
    }
}
