package velrato.android.common.domain.api.clubmember.requestbody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The club member fields sent to the server; a field left null keeps its value there.
 */
@JsonClass(generateAdapter = true)
data class ClubMemberJsonRequestBody(
    @Json(name = "firstname") val firstName: String? = null,
    @Json(name = "lastname") val lastName: String? = null,
    @Json(name = "timestamp_edit") val timestampEdit: Long? = null,
    val email: String? = null,
    val gender: String? = null,
    val birthday: String? = null,
    val phone: String? = null,
    val mobile: String? = null,
    val zip: String? = null,
    val street: String? = null,
    @Json(name = "street_extra") val streetExtra: String? = null,
    val place: String? = null,
    val country: String? = null,
    @Json(name = "ba_owner") val baOwner: String? = null,
    @Json(name = "ba_number") val baNumber: String? = null,
    @Json(name = "ba_place") val baPlace: String? = null,
    @Json(name = "ba_bic_code") val baBicCode: String? = null,
    val lang: String? = null,
    val picture: String? = null,
    @Json(name = "is_pro") val isPro: Boolean? = null,
    @Json(name = "pro_start") val proStart: Long? = null,
    @Json(name = "pro_end") val proEnd: Long? = null,
    @Json(name = "club_member_id") val ownMemberId: String? = null
)
