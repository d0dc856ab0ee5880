package velrato.android.activity_core.trainingsessions.model

import velrato.android.common.data.unit.Timestamp

/** A pause of a training session; [endTimestamp] stays null while the pause lasts. */
data class TrainingSessionPauseTimeFrame(
    val startTimestamp: Timestamp,
    var endTimestamp: Timestamp? = null
)
