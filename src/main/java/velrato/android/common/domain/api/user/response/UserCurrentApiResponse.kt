package velrato.android.common.domain.api.user.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.user.jsonmodel.UserJsonModel

/** The reply of user/current: its result is the one user object. */
@JsonObject
class UserCurrentApiResponse : BaseApiResponse<UserJsonModel>() {
    @JsonField
    var result: UserJsonModel? = null

    /** The user as a one-element list, or an empty list when the reply held no result. */
    override fun getResults(): List<UserJsonModel> = listOfNotNull(result)
}
