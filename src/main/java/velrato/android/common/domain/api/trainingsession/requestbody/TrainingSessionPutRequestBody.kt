/*
 * Holds one training session's fields as an immutable value for JSON: identifier, perform date,
 * timestamps, activity instance ids, and optional heart-rate, GPS and pause data. The property
 * names are used verbatim as the JSON keys.
 */
package velrato.android.common.domain.api.trainingsession.requestbody

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.gpstracking.jsonmodel.TrainingSessionGpsPointJsonModel
import velrato.android.common.domain.api.gpstracking.jsonmodel.TrainingSessionGpsStartPointJsonModel
import velrato.android.common.domain.api.trainingsession.jsonmodel.TrainingSessionHeartRateJsonModel
import velrato.android.common.domain.api.trainingsession.jsonmodel.TrainingSessionPauseJsonModel

/**
 * Moshi looks up the generated adapter by this class's name plus the JsonAdapter suffix, so
 * renaming the class or its adapter breaks that lookup.
 */
@JsonClass(generateAdapter = true)
data class TrainingSessionPutRequestBody(
        val guid: String,
        val perform_date: String,
        val heart_rates: List<TrainingSessionHeartRateJsonModel>?,
        val timestamp_hr_started: Long?,
        val timestamp_created: Long,
        val timestamp_started: Long?,
        val timestamp_updated: Long,
        val timestamp_completed: Long,
        val timestamp_deleted: Long,
        val activity_instances: List<Long>,
        val gps_start_point: TrainingSessionGpsStartPointJsonModel?,
        val gps_relative_path: List<TrainingSessionGpsPointJsonModel>?,
        val pauses: List<TrainingSessionPauseJsonModel>?
)
