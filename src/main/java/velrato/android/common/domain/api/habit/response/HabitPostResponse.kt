package velrato.android.common.domain.api.habit.response

import com.squareup.moshi.JsonClass

/**
 * Reply to a created habit; "data" holds the guid the server gave it.
 */
@JsonClass(generateAdapter = true)
data class HabitPostResponse(
    var data: HabitGuidResponse
)
