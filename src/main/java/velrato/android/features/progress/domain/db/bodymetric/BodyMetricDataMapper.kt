package velrato.android.features.progress.domain.db.bodymetric

import android.content.ContentValues
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.db.bodymetric.BodyMetricTable
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import javax.inject.Inject

/**
 * Writes changes to stored body metric values: a deleted value stays in the table marked deleted
 * (with a new modified time), so the readers of [BodyMetricRepository] no longer see it.
 */
class BodyMetricDataMapper @Inject constructor() {

    /** Marks [bodyMetrics] deleted; returns how many rows changed. */
    fun delete(bodyMetrics: List<BodyMetric>): Int = object : AsyncDatabaseOperation<Int>() {
        override fun execute(): Int = bodyMetrics.mapNotNull { it.localId }.sumOf { id ->
            database.update(BodyMetricTable.tableName, ContentValues().apply {
                put(BodyMetricTable.deletedColumn, 1)
                put(BodyMetricTable.modifiedColumn, Timestamp.now().getMillis())
            }, "_id = ?", arrayOf(id.toString()))
        }
    }.execute()
}
