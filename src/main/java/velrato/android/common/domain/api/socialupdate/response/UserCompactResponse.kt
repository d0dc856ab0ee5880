/*
 * Moshi response wrapper holding a nullable list of compact user models under result, exposed
 * through GetResponseWithListResult.
 */
package velrato.android.common.domain.api.socialupdate.response

import com.squareup.moshi.JsonClass

import velrato.android.common.domain.api.usercompact.jsonmodel.UserCompactJsonModel
import velrato.android.networking.api.response.GetResponseWithListResult

@JsonClass(generateAdapter = true) data class UserCompactResponse(override var result: List<UserCompactJsonModel>?) :
    GetResponseWithListResult<UserCompactJsonModel>
