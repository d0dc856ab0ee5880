package velrato.android.common.domain.api.trainingsession.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.data.unit.Timestamp

/**
 * One pause of a training session: its start and end in epoch milliseconds.
 */
@JsonClass(generateAdapter = true)
data class TrainingSessionPauseJsonModel(
    val ts_start: Long,
    val ts_end: Long
) : JsonModel {

    constructor(start: Timestamp, end: Timestamp) : this(start.getMillis(), end.getMillis())
}
