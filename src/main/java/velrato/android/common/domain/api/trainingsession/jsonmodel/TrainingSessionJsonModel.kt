package velrato.android.common.domain.api.trainingsession.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.domain.api.gpstracking.jsonmodel.TrainingSessionGpsPointJsonModel
import velrato.android.common.domain.api.gpstracking.jsonmodel.TrainingSessionGpsStartPointJsonModel

/**
 * A training session as the server sends and takes it. The session's own times are required; the
 * completion, deletion, GPS and pause fields may be left out.
 */
@JsonClass(generateAdapter = true)
data class TrainingSessionJsonModel(
    val guid: String,
    val user_id: Int,
    val perform_date: String,
    val heart_rates: List<TrainingSessionHeartRateJsonModel>?,
    val timestamp_hr_started: Long?,
    val timestamp_updated: Long,
    val timestamp_created: Long,
    val timestamp_started: Long?,
    val activity_instances: List<Long>,
    val timestamp_completed: Long? = null,
    val timestamp_deleted: Long? = null,
    val gps_start_point: TrainingSessionGpsStartPointJsonModel? = null,
    val gps_relative_path: List<TrainingSessionGpsPointJsonModel>? = null,
    val pauses: List<TrainingSessionPauseJsonModel>? = null
) : JsonModel
