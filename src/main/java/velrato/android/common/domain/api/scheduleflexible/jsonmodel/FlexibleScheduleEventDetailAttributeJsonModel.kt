/*
 * Moshi-parsed cost attribute record; every field is required except credit_type, which may be
 * null or absent.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FlexibleScheduleEventDetailAttributeJsonModel(
    var amount: Int,
    var club_id: Long,
    var credit_name: String,
    var credit_priority: Int,
    var credit_type: String?
) {

}
