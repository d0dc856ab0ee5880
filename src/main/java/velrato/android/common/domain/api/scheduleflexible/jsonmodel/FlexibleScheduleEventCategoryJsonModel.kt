/*
 * Holds one event category parsed from JSON; all four properties are required and non-null.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FlexibleScheduleEventCategoryJsonModel(
        var guid: String,
        var category_guid: String,
        var name: String,
        var type: Int
)
