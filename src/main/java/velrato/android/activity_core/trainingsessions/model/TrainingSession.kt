package velrato.android.activity_core.trainingsessions.model

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.trainingsessions.parser.TrainingSessionPausesJsonParser
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.trainingsession.jsonmodel.TrainingSessionPauseJsonModel
import java.util.Date

/**
 * A workout as a whole: the day it belongs to, when it started and ended, its activities, and the
 * heart rate, GPS path and pauses recorded during it (as JSON). [isDirty] marks changes the server
 * has not received yet; [archivedAt] is set once the session lies in the past.
 */
class TrainingSession(
    val guid: String,
    val memberId: Int,
    var date: Date,
    var heartRateSessionJson: String?,
    var heartRateSessionTimestamp: Timestamp?,
    val createdAt: Timestamp,
    var startTimestamp: Timestamp?,
    var updatedAt: Timestamp,
    var archivedAt: Timestamp?,
    var endTimestamp: Timestamp?,
    var isDirty: Boolean,
    var activities: MutableList<TrainingSessionActivity>?,
    val activityModels: List<Activity>?,
    var gpsStartPointJson: String?,
    var gpsPathJson: String?,
    var pausesJson: String?
) {

    /** The pauses, kept as [pausesJson]; a pause still going on is not kept. */
    var pauseTimeFrames: List<TrainingSessionPauseTimeFrame>
        get() = TrainingSessionPausesJsonParser.fromJson(pausesJson).map { TrainingSessionPauseTimeFrame(Timestamp.fromMillis(it.ts_start), Timestamp.fromMillis(it.ts_end)) }
        set(value) {
            val ended = value.mapNotNull { pause -> pause.endTimestamp?.let { TrainingSessionPauseJsonModel(pause.startTimestamp, it) } }
            pausesJson = if (ended.isEmpty()) null else TrainingSessionPausesJsonParser.toJson(ended)
        }

    fun markDirty() {
        isDirty = true
        updatedAt = Timestamp.now()
    }

    /** Closes the session now. */
    fun markCompleted() {
        endTimestamp = Timestamp.now()
        markDirty()
    }
}
