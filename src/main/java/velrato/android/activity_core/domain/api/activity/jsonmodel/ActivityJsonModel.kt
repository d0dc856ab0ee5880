package velrato.android.activity_core.domain.api.activity.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * One activity instance as the server lists it: its instance id, the exercise definition it is of,
 * the client id it was sent with, when it is or was done (seconds), the calories it burned, its
 * duration (seconds), the reps, weights and rests of its sets, and the other fields the app sends.
 */
@JsonClass(generateAdapter = true)
class ActivityJsonModel(
    var act_inst_id: Long = 0,
    var act_id: Long = 0,
    var client_id: String? = null,
    var timestamp: Long? = null,
    var done: Boolean = false,
    var kcal: Int = 0,
    var duration: Long = 0,
    var reps: List<Int>? = null,
    var weights: List<Float>? = null,
    var rest_sets: List<Int>? = null,
    var distance: Float = 0f,
    var speed: Float = 0f,
    var steps: Int? = null,
    var note: String? = null,
    var personal_note: String? = null,
    var superset_with_next_act: Boolean = false,
    var rpe: Int = 0,
    var order: Int = 0,
    var plan_id: Long? = null,
    var plan_inst_id: Long? = null,
    var plan_day_index: Int? = null
) : JsonModel
