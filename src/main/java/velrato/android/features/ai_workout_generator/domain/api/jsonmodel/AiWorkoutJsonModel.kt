/*
 * Top-level workout read from JSON: name, description, nested act_days and day_names, all
 * non-null.
 */
package velrato.android.features.ai_workout_generator.domain.api.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AiWorkoutJsonModel(
    val name: String,
    val description: String,
    val act_days: List<List<AiActivityJsonModel>>,
    val day_names: List<String>,
)
