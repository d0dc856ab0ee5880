/*
 * Holds a reply's status code and message, a result count, a timestamp and one
 * ActivityPutJsonModel, and requests a Moshi-generated adapter.
 */
package velrato.android.activity_core.domain.api.activity.response

import com.squareup.moshi.JsonClass
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityPutJsonModel

@JsonClass(generateAdapter = true)
data class ActivityPutResponse(
    var statuscode: Int,
    var statusmessage: String,
    var result_count: Long,
    var timestamp: Long,
    var result: ActivityPutJsonModel
)
