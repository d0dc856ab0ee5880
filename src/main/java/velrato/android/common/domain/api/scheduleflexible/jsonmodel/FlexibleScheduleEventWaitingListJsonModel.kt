/*
 * Holds one waiting-list member: member_id and name are required from JSON, while photo and
 * photo_id default to empty strings.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FlexibleScheduleEventWaitingListJsonModel(
        var member_id: Long,
        var name: String,
        var photo: String = "",
        var photo_id: String = "")
