/*
 * Holds a reply's status code and message, a result count, a timestamp and one
 * ActivityPutBatchJsonModel, and asks Moshi codegen to generate its adapter.
 */
package velrato.android.activity_core.domain.api.activity.response

import com.squareup.moshi.JsonClass
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityPutBatchJsonModel

@JsonClass(generateAdapter = true)
data class ActivityPutBatchResponse(
    var statuscode: Int,
    var statusmessage: String,
    var result_count: Long,
    var timestamp: Long,
    var result: ActivityPutBatchJsonModel
)
