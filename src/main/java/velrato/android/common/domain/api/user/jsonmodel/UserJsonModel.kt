/*
 * Holds a user's profile, club memberships and activity totals as a mutable object whose
 * @JsonField properties are read and written by UserJsonModel$$JsonObjectMapper. Each property
 * starts at a default (0, false, null or an empty list), and that default is what remains when the
 * incoming JSON lacks the key.
 */
package velrato.android.common.domain.api.user.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class UserJsonModel : JsonModel {
    @JsonField
    var activated: Int = 0
    @JsonField
    var admin_club_ids: List<Int?> = emptyList()
    @JsonField
    var birthday: String? = null
    @JsonField
    var city: String? = null
    @JsonField
    var club_ids: List<Int?> = emptyList()
    @JsonField
    var coach_club_ids: List<Int?> = emptyList()
    @JsonField
    var content_language: String? = null
    @JsonField
    var country: String? = null
    @JsonField
    var cover_photo: String? = null
    @JsonField
    var email: String? = null
    @JsonField
    var employee_club_ids: List<Int?> = emptyList()
    @JsonField
    var firstname: String? = null
    @JsonField
    var fitness_points: Long = 0
    @JsonField
    var gender: String? = null
    @JsonField
    var has_coach: Boolean = false
    @JsonField
    var id: Long = 0
    @JsonField
    var language: String? = null
    @JsonField
    var lastname: String? = null
    /**
     * length and weight carry no unit themselves. The matching length_unit and weight_unit strings
     * are stored alongside and parsed independently, so either can be set without the other.
     */
    @JsonField
    var length: Float = 0.toFloat()
    @JsonField
    var length_unit: String? = null
    @JsonField
    @JsonModel.Optional
    var member_ids: List<UserClubMemberJsonModel?> = emptyList()
    @JsonField
    var nr_followers: Int = 0
    @JsonField
    var nr_following: Int = 0
    @JsonField
    var nr_likes: Int = 0
    @JsonField
    var originates_from_virtuagym: Boolean = false
    @JsonField
    var pro: Int = 0
    @JsonField
    var selected_bodymetrics: List<String?> = emptyList()
    @JsonField
    var timestamp_edit: Long = 0
    @JsonField
    var timezone: String? = null
    @JsonField
    var total_kcal: Long = 0
    @JsonField
    var total_km: Long = 0
    @JsonField
    var total_min: Long = 0
    @JsonField
    var user_avatar: String? = null
    @JsonField
    var username: String = ""
    @JsonField
    var username_url: String? = null
    @JsonField
    var weight: Float = 0.toFloat()
    @JsonField
    var weight_unit: String? = null
}
