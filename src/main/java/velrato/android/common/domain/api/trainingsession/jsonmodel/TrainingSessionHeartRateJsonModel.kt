package velrato.android.common.domain.api.trainingsession.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * One heart rate sample of a training session: the rate [hr] at second [ts] of the session.
 */
@JsonClass(generateAdapter = true)
data class TrainingSessionHeartRateJsonModel(
    val hr: Int,
    val ts: Int
) : JsonModel
