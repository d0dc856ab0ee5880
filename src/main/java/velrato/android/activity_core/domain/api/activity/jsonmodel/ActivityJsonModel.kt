package velrato.android.activity_core.domain.api.activity.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * One activity instance as the server lists it: its instance id, the exercise definition it is of,
 * the client id it was sent with, when it is or was done (seconds), the calories it burned, its
 * duration (seconds) and the reps of its sets.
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
    var reps: List<Int>? = null
) : JsonModel
