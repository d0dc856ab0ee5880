package velrato.android.common.domain.api.userprofile.response

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.userprofile.jsonmodel.UserProfileJsonModel
import velrato.android.networking.api.response.GetResponseWithResult

/**
 * result is nullable, so a missing or null "result" parses as a response without a profile.
 */
@JsonClass(generateAdapter = true)
data class UserProfileApiResponse(
    override var result: UserProfileJsonModel?
) : GetResponseWithResult<UserProfileJsonModel>
