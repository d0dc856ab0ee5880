/*
 * Holds one reply: a required type string plus a result and an error, each of which may be null.
 */
package velrato.android.features.ai_workout_generator.domain.api.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkoutResponse(
    val type: String,
    val result: AiWorkoutJsonModel?,
    val error: String?,
)
