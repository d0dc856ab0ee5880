package velrato.android.features.progress.domain.model.bodymetric

import android.content.ContentValues
import org.json.JSONObject
import velrato.android.common.data.Mapper
import velrato.android.common.domain.db.bodymetric.BodyMetricTable
import javax.inject.Inject

/** Turns a body metric value as the server sends it into its row; values are kept as sent. */
class BodyMetricMapper @Inject constructor() : Mapper.ContentValuesMapper<JSONObject> {

    @Inject
    lateinit var unitSystemConverter: BodyMetricUnitSystemConverter

    override fun toContentValues(entity: JSONObject): ContentValues = ContentValues().apply {
        val timestamp = entity.getLong(BodyMetricTable.timestampColumn)
        put(BodyMetricTable.metricTypeColumn, entity.getString(BodyMetricTable.metricTypeColumn))
        put(BodyMetricTable.valueColumn, entity.getDouble(BodyMetricTable.valueColumn))
        put(BodyMetricTable.timestampColumn, timestamp)
        put(BodyMetricTable.modifiedColumn, entity.optLong(BodyMetricTable.modifiedColumn, timestamp))
        put(BodyMetricTable.deletedColumn, 0)
    }
}
