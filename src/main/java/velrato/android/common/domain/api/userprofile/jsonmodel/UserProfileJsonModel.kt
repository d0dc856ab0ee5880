/*
 * Maps a user profile JSON object onto Kotlin properties through a Moshi-generated adapter, with
 * each @Json name tying a snake_case key to its camelCase property. Every property is a mutable
 * var with a default, so the model can also be built empty and filled in later.
 */
package velrato.android.common.domain.api.userprofile.jsonmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * Keys missing from the JSON keep their defaults. Only the four Long totals accept an explicit
 * JSON null; Moshi rejects null for the non-null fields.
 */
@JsonClass(generateAdapter = true)
data class UserProfileJsonModel(
        @Json(name = "user_id") var userId: Int = 0,
        @Json(name = "is_online") var online: Boolean = false,
        @Json(name = "user_displayname") var userDisplayName : String = "",
        @Json(name = "user_avatar") var userAvatar : String = "",
        @Json(name = "cover_photo") var coverPhoto : String = "",
        @Json(name = "pro") var pro: Int = 0,
        @Json(name = "gender") var gender: String = "",
        @Json(name = "nr_likes") var nrLikes: Int = 0,
        @Json(name = "privacy_contact") var privacyContact: Boolean = false,
        @Json(name = "country") var country: String = "",
        @Json(name = "city") var city: String = "",
        @Json(name = "total_kcal") var totalKcal: Long? = null,
        @Json(name = "total_min") var totalMin: Long? = null,
        @Json(name = "total_km") var totalKm: Long? = null,
        @Json(name = "fitness_points") var fitnessPoints: Long? = null,
        @Json(name = "user_liked") var userLiked: Boolean = false,
        @Json(name = "user_following") var userFollowing: Boolean = false,
        @Json(name = "nr_following") var nrFollowing: Int = 0,
        @Json(name = "nr_followers") var nrFollowers: Int = 0
) : JsonModel
