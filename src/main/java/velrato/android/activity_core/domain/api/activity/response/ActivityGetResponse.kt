package velrato.android.activity_core.domain.api.activity.response

import com.squareup.moshi.JsonClass
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel

/**
 * The server's list of the user's activity instances and how many it holds.
 */
@JsonClass(generateAdapter = true)
data class ActivityGetResponse(
    val result_count: Int,
    val result: List<ActivityJsonModel>
)
