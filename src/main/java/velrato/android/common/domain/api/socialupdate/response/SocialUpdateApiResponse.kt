/*
 * Moshi response wrapper holding a nullable list of social update models under the result key,
 * exposed through the GetResponseWithListResult interface.
 */
package velrato.android.common.domain.api.socialupdate.response

import com.squareup.moshi.JsonClass

import velrato.android.common.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel
import velrato.android.networking.api.response.GetResponseWithListResult

@JsonClass(generateAdapter = true) data class SocialUpdateApiResponse(override var result: List<SocialUpdateJsonModel>?) :
    GetResponseWithListResult<SocialUpdateJsonModel>
