/*
 * Wraps a single group in a nullable, reassignable result property; Moshi serializes it with
 * GroupDetailApiResponseJsonAdapter.
 */
package velrato.android.common.domain.api.group.response

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.group.jsonmodel.GroupJsonModel
import velrato.android.networking.api.response.GetResponseWithResult

@JsonClass(generateAdapter = true)
data class GroupDetailApiResponse(
    override var result: GroupJsonModel?
) : GetResponseWithResult<GroupJsonModel>
