/*
 * Holds one schedule event activity read from JSON. The Moshi adapter fills it, and image,
 * description, costs and waiting_list_capacity take their declared defaults only when their keys
 * are absent.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FlexibleScheduleEventActivityJsonModel(
        var id: Long,
        var name: String,
        var color: String,
        var capacity: Int,
        var image: String? = "",
        var description: String? = "",
        var category: FlexibleScheduleEventCategoryJsonModel,
        var visibility: Int,
        var settings: FlexibleScheduleEventSettingsJsonModel,
        var costs: List<FlexibleScheduleEventDetailCostJsonModel>? = listOf(),
        var trans: FlexibleScheduleEventDetailTranslationJsonModel?,
        var activity_id: Long,
        var waiting_list_capacity: Int = 0
)
