/*
 * Converts between body metric definition rows and the server's JSON. fromCursor fills identifier,
 * name, pro flag and unit, and leaves hasGraph and threshold at their defaults. toContentValues
 * maps the JSON's id, metric_type, name, unit, club_id, modified and pro into the columns that
 * InsertBodyMetricDefinitions stores.
 */
package velrato.android.features.progress.domain.model.bodymetricdefinition

import android.content.ContentValues
import android.database.Cursor
import org.json.JSONObject
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.db.bodymetricdefinition.BodyMetricDefinitionTable
import javax.inject.Inject

/**
 * Reads a stored body metric definition, and turns a definition as the server sends it into its
 * row.
 */
class BodyMetricDefinitionMapper @Inject constructor() :
    Mapper.CursorMapper<BodyMetricDefinition>, Mapper.ContentValuesMapper<JSONObject> {

    /**
     * A null name or unit reads as empty, while a null metric type throws.
     */
    override fun fromCursor(cursor: Cursor): BodyMetricDefinition = BodyMetricDefinition(
        CursorHelper.getString(cursor, BodyMetricDefinitionTable.COLUMN_METRIC_TYPE)!!,
        CursorHelper.getString(cursor, BodyMetricDefinitionTable.COLUMN_NAME).orEmpty(),
        CursorHelper.getBoolean(cursor, BodyMetricDefinitionTable.COLUMN_PRO),
        CursorHelper.getString(cursor, BodyMetricDefinitionTable.COLUMN_UNIT).orEmpty()
    )

    override fun toContentValues(entity: JSONObject): ContentValues = ContentValues().apply {
        // id and metric_type are required, because getLong and getString throw when either is
        // missing.
        put(BodyMetricDefinitionTable.COLUMN_DEFINITION_ID, entity.getLong("id"))
        put(BodyMetricDefinitionTable.COLUMN_METRIC_TYPE, entity.getString("metric_type"))
        put(BodyMetricDefinitionTable.COLUMN_NAME, entity.optString("name"))
        put(BodyMetricDefinitionTable.COLUMN_UNIT, entity.optString("unit"))
        // club_id is written only when present and not null, so a missing club leaves the column
        // out of the row.
        if (entity.has("club_id") && !entity.isNull("club_id")) {
            put(BodyMetricDefinitionTable.COLUMN_CLUB_ID, entity.getLong("club_id"))
        }
        // A missing modified field is stored as 0.
        put(BodyMetricDefinitionTable.COLUMN_MODIFIED, entity.optLong("modified"))
        // The server marks a pro kind with "pro", as true or 1.
        put(BodyMetricDefinitionTable.COLUMN_PRO, if (entity.optBoolean("pro") || entity.optInt("pro") == 1) 1 else 0)
    }
}
