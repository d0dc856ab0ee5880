package velrato.android.common.domain.api.user.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * One club membership of the user, as listed under member_ids of the current user. The ids the
 * club may leave out are nullable.
 */
@JsonObject
class UserClubMemberJsonModel : JsonModel {
    @JsonField
    var member_id: Long = 0

    @JsonField
    var club_id: Long = 0

    @JsonField
    var super_club_id: Long? = null

    @JsonField
    var external_member_id: String? = null

    @JsonField
    var own_member_id: String? = null

    @JsonField
    var member_pro: Boolean? = null
}
