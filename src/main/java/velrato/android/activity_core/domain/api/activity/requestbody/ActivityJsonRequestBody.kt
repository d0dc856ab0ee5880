package velrato.android.activity_core.domain.api.activity.requestbody

import com.squareup.moshi.JsonClass

/**
 * One activity as it is sent to the server; the property names are the JSON keys.
 */
@JsonClass(generateAdapter = true)
data class ActivityJsonRequestBody(
    val act_id: Long,
    val activity_instance_id: Long?,
    val user_id: Long?,
    val plan_id: Long?,
    val plan_inst_id: Long?,
    val plan_day_index: Int?,
    val order: Int,
    val done: Boolean,
    val timestamp: Long?,
    val timestamp_edit: Long?,
    val kcal: Int,
    val duration: Long,
    val distance: Float,
    val speed: Float,
    val time_based: Boolean,
    val time_reps: List<Int>?,
    val reps: List<Int>?,
    val weights: List<Float>?,
    val rest_sets: List<Int>?,
    val steps: Int?,
    val rest_after_exercise: Int?,
    val external_activity_id: String?,
    val external_origin: String?,
    val client_id: String?,
    val event_id: String?,
    val device_id: Int?,
    val note: String,
    val personal_note: String,
    val superset_with_next_act: Boolean,
    val original_activity_instance_id: Long?,
    val rpe: Int
)
