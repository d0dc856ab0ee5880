package velrato.android.common.domain.api.supportaccess.response

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.supportaccess.jsonmodel.SupportAccessJsonModel

/**
 * Reply of the support-access request; the result object is required.
 */
@JsonClass(generateAdapter = true)
data class SupportAccessGetResponse(
    var result: SupportAccessJsonModel
)
