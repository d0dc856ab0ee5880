package velrato.android.activity_core.trainingsessions.domain

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.trainingsessions.model.TrainingSessionPauseTimeFrame
import velrato.android.common.data.unit.Timestamp
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPoint
import javax.inject.Inject

/** Keeps what a cardio activity's GPS recording tells: how long it was moving. */
class GpsCardioSessionInteractor @Inject constructor() {

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    /**
     * The activity's duration becomes the time from [activityStartTime] to the path's last point,
     * less the pauses, and the activity is written to the database.
     */
    fun saveGpsPath(
        activityStartTime: Timestamp,
        gpsPath: List<GpsPoint>,
        activity: Activity,
        pauseTimeFrames: List<TrainingSessionPauseTimeFrame>?
    ) {
        val end = gpsPath.maxOfOrNull { it.timestamp } ?: activityStartTime.getMillis()
        val paused = pauseTimeFrames.orEmpty().sumOf { pause ->
            (pause.endTimestamp ?: Timestamp.fromMillis(end)).getMillis() - pause.startTimestamp.getMillis()
        }
        activity.duration = ((end - activityStartTime.getMillis() - paused) / 1000).toInt().coerceAtLeast(0)
        activity.markModified()
        activityDataMapper.update(activity).toBlocking().value()
    }
}
