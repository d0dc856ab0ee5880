/*
 * Holds the list of activity request bodies that is sent as a single JSON object under the key
 * activities.
 */
package velrato.android.activity_core.domain.api.activity.requestbody

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityJsonBatchRequestBody(
    val activities: List<ActivityJsonRequestBody>
)
