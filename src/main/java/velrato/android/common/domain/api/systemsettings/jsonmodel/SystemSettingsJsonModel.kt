package velrato.android.common.domain.api.systemsettings.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * Settings the server gives for the whole system; a setting the server leaves out is null.
 */
@JsonClass(generateAdapter = true)
data class SystemSettingsJsonModel(
    val enable_training_plan_weights: Boolean?,
    val use_batch_activity_inserts_api: Boolean?,
    val enable_ai_workout_creator: Boolean?,
    val max_images_in_post: Int?,
    val max_images_in_comment: Int?,
    val enable_emoji_in_community: Boolean?,
    val enable_waiting_list_in_flexible_schedule: Boolean?
) : JsonModel
