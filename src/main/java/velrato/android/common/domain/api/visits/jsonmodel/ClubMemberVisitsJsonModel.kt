package velrato.android.common.domain.api.visits.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * One visit of a club member: check-in and check-out in epoch milliseconds.
 */
@JsonClass(generateAdapter = true)
data class ClubMemberVisitsJsonModel(
    val id: Long,
    val club_id: Long,
    val member_id: Long,
    val check_in_timestamp: Long,
    val check_out_timestamp: Long,
    val status: String,
    val status_message: String? = null
) : JsonModel
