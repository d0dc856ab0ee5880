/*
 * Converts between body metric rows and values. fromCursor builds a BodyMetric from a row read by
 * BodyMetricRepository. toContentValues builds the row that InsertBodyMetrics stores from a server
 * JSON object, whose field names are the table's column names.
 */
package velrato.android.features.progress.domain.model.bodymetric

import android.content.ContentValues
import android.database.Cursor
import org.json.JSONObject
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.db.bodymetric.BodyMetricTable
import javax.inject.Inject

/**
 * Reads a stored body metric value, and turns a value as the server sends it into its row; values
 * are kept as sent.
 */
class BodyMetricMapper @Inject constructor() : Mapper.CursorMapper<BodyMetric>, Mapper.ContentValuesMapper<JSONObject> {

    @Inject
    lateinit var unitSystemConverter: BodyMetricUnitSystemConverter

    /**
     * The metric type column must not be null, because the !! throws otherwise.
     */
    override fun fromCursor(cursor: Cursor): BodyMetric = BodyMetric(
        CursorHelper.getLong(cursor, "_id"),
        CursorHelper.getString(cursor, BodyMetricTable.metricTypeColumn)!!,
        CursorHelper.getFloat(cursor, BodyMetricTable.valueColumn),
        Timestamp.fromMillis(CursorHelper.getLong(cursor, BodyMetricTable.timestampColumn)),
        Timestamp.fromMillis(CursorHelper.getLong(cursor, BodyMetricTable.modifiedColumn))
    )

    override fun toContentValues(entity: JSONObject): ContentValues = ContentValues().apply {
        // Read once, so the modified time can fall back to it.
        val timestamp = entity.getLong(BodyMetricTable.timestampColumn)
        put(BodyMetricTable.metricTypeColumn, entity.getString(BodyMetricTable.metricTypeColumn))
        put(BodyMetricTable.valueColumn, entity.getDouble(BodyMetricTable.valueColumn))
        put(BodyMetricTable.timestampColumn, timestamp)
        // For example, JSON with timestamp 1000 and no modified field gives modified 1000.
        put(BodyMetricTable.modifiedColumn, entity.optLong(BodyMetricTable.modifiedColumn, timestamp))
        // Every row from the server starts as not deleted.
        put(BodyMetricTable.deletedColumn, 0)
    }
}
