/*
 * Response wrapper whose nullable result list holds FullMessage items and is read by a Moshi
 * adapter.
 */
package velrato.android.common.domain.api.message.respone

import com.squareup.moshi.JsonClass
import velrato.android.networking.api.response.GetResponseWithListResult

@JsonClass(generateAdapter = true)
data class FullMessageResponse(
    override var result: List<FullMessage>?
) : GetResponseWithListResult<FullMessage>
