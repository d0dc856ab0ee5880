package velrato.android.common.domain.api.trainingsession.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * Reference to one activity instance done in a training session.
 */
@JsonClass(generateAdapter = true)
data class TrainingSessionActivityInstanceJsonModel(
    val activity_instance_id: Long
) : JsonModel
