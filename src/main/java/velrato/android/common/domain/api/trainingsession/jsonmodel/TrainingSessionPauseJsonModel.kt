package velrato.android.common.domain.api.trainingsession.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * A pause in a training session, from [ts_start] to [ts_end].
 */
@JsonClass(generateAdapter = true)
data class TrainingSessionPauseJsonModel(
    val ts_start: Long,
    val ts_end: Long
) : JsonModel
