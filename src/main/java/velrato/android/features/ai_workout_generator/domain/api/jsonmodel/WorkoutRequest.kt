/*
 * Request body for workout generation; action and support_plans have defaults, so callers supply
 * only the prompt and profile fields.
 */
package velrato.android.features.ai_workout_generator.domain.api.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkoutRequest(
    val action: String = "generate_workout",
    val prompt: String,
    val age: Int,
    val gender: String,
    val length_cm: Int,
    val weight_kg: Int,
    val level: Int,
    val equipment: List<String>,
    val support_plans: Boolean = true
)
