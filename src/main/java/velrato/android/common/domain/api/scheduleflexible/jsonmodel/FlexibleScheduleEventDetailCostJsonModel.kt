package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonClass

/**
 * The attributes object is required and parsed by its own adapter; id is the only other required
 * field.
 */
@JsonClass(generateAdapter = true)
class FlexibleScheduleEventDetailCostJsonModel(
    var id: String,
    var type: String?,
    var activity_cost_guid: String?,
    var attributes: FlexibleScheduleEventDetailAttributeJsonModel
) {

}
