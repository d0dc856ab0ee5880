/*
 * Reads and writes the logged-in user's body metric rows. Every read starts from baseQuery, which
 * limits rows to the current user, one metric type and rows not marked deleted. select then orders
 * the rows by timestamp and maps each one with bodyMetricMapper. insert and update each run an
 * AsyncDatabaseOperation at once and return the new row id or the count of changed rows.
 */
package velrato.android.features.progress.domain.db.bodymetric

import android.content.ContentValues
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.db.bodymetric.BodyMetricTable
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.mapCursorWith
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper
import javax.inject.Inject

/**
 * Reads the logged-in user's body metric values; deleted values are left out.
 */
class BodyMetricRepository @Inject constructor() {

    /**
     * Read by every query and by insert, so it must be injected before any of them runs.
     */
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * A public field, so it can be replaced. select maps each cursor row through it.
     */
    @JvmField
    var bodyMetricMapper = BodyMetricMapper()

    /** The values of [metricType] logged from [from] to [to], both included, oldest first. */
    fun findBetween(metricType: String, from: Timestamp, to: Timestamp): List<BodyMetric> =
        select(
            baseQuery(metricType)
                .and(BodyMetricTable.timestampColumn).greaterThanOrEqual(from.getMillis())
                .and(BodyMetricTable.timestampColumn).lessThanOrEqual(to.getMillis())
        )

    /** The values of [metricType] changed after [modifiedAfter] (millis). */
    fun findModifiedAfter(metricType: String, modifiedAfter: Long): List<BodyMetric> =
        select(baseQuery(metricType).and(BodyMetricTable.modifiedColumn).greaterThan(modifiedAfter))

    /** Stores [bodyMetric] as a value the user logged; returns its local id. */
    fun insert(bodyMetric: BodyMetric): Long = object : AsyncDatabaseOperation<Long>() {
        override fun execute(): Long = database.insert(BodyMetricTable.tableName, null, ContentValues().apply {
            // The owner comes from userDetails, because BodyMetric has no user field.
            put(BodyMetricTable.userIdColumn, userDetails.getUserId())
            put(BodyMetricTable.metricTypeColumn, bodyMetric.metricType)
            put(BodyMetricTable.valueColumn, bodyMetric.value)
            put(BodyMetricTable.timestampColumn, bodyMetric.timestamp.getMillis())
            // modified is copied from bodyMetric rather than set to now, so the caller decides it.
            put(BodyMetricTable.modifiedColumn, bodyMetric.modified.getMillis())
        })
    }.execute()

    /** Changes the value of the stored [bodyMetric]; returns how many rows changed. */
    fun update(bodyMetric: BodyMetric): Int = object : AsyncDatabaseOperation<Int>() {
        // Only value and modified change. The type, timestamp and owner stay as stored.
        override fun execute(): Int = database.update(BodyMetricTable.tableName, ContentValues().apply {
            put(BodyMetricTable.valueColumn, bodyMetric.value)
            put(BodyMetricTable.modifiedColumn, bodyMetric.modified.getMillis())
        }, "_id = ?", arrayOf(bodyMetric.localId.toString()))
    }.execute()

    /**
     * For example, metricType "weight" keeps rows whose user id is the current user's, whose type
     * is "weight" and whose deleted column is 0.
     */
    private fun baseQuery(metricType: String): SqlQueryBuilder = SqlQueryBuilder()
        .from(BodyMetricTable.tableName)
        .where(BodyMetricTable.userIdColumn).equalTo(userDetails.getUserId())
        .and(BodyMetricTable.metricTypeColumn).equalTo(metricType)
        .and(BodyMetricTable.deletedColumn).equalTo(0)

    /**
     * Every read is ordered by the timestamp column before the query is built.
     */
    private fun select(builder: SqlQueryBuilder): List<BodyMetric> =
        SelectDatabaseOperation(builder.orderBy(BodyMetricTable.timestampColumn).build())
            .execute().mapCursorWith(bodyMetricMapper)
}
