/*
 * Saves a tracked workout in two steps: it inserts the activity row first, so the activity has a
 * local id, then saves the training session around it. The heart-rate and GPS session interactors
 * are passed to the session save for it to use.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.model

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.trainingsessions.domain.GpsCardioSessionInteractor
import velrato.android.activity_core.trainingsessions.domain.HeartRateCardioSessionInteractor
import velrato.android.activity_core.trainingsessions.domain.TrainingSessionInteractor
import velrato.android.activity_core.trainingsessions.model.TrainingSessionPauseTimeFrame
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.Speed
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPoint
import javax.inject.Inject

/**
 * Stores a finished GPS workout: a done activity of the tracked exercise, started when the
 * session started, with its duration, distance, average speed and calories, and a training
 * session holding the recorded path and pauses. A valid path sets the activity's duration from
 * the path itself.
 */
class GpsTrackingInteractor @Inject constructor() {

    @Inject
    lateinit var heartRateCardioSessionInteractor: HeartRateCardioSessionInteractor

    @Inject
    lateinit var gpsCardioSessionInteractor: GpsCardioSessionInteractor

    @Inject
    lateinit var activityFactory: ActivityFactory

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    @Inject
    lateinit var userDetails: UserDetails

    suspend fun saveWorkout(
        activityDefinitionId: Long,
        startTime: Timestamp,
        durationSeconds: Int,
        distance: Distance,
        speed: Speed,
        kcal: Int,
        gpsPath: List<GpsPoint>,
        pauseTimeFrames: List<TrainingSessionPauseTimeFrame>,
    ): Activity {
        // The activity is built for the definition at the session's start with the user's weight;
        // the non-null assertion throws if the factory returns no activity.
        val activity = activityFactory.createActivity(activityDefinitionId, startTime, false, null, userDetails.getUserWeight()).activity!!
        // The tracked values overwrite whatever the factory set and come before the insert, so
        // they are stored with the row.
        activity.duration = durationSeconds
        activity.distance = distance
        activity.speed = speed
        activity.kcal = kcal
        // The insert returns the new local id, which is set on the activity before the session
        // save takes it in a list.
        activity.localId = activityDataMapper.insertActivity(activity)
        // An empty pause list is passed as null.
        TrainingSessionInteractor.saveAsTrainingSession(
            userDetails.getUserId(), listOf(activity), startTime,
            heartRateSessionInteractor = heartRateCardioSessionInteractor,
            gpsSessionInteractor = gpsCardioSessionInteractor,
            gpsPath = gpsPath,
            pauseTimeFrames = pauseTimeFrames.takeIf { it.isNotEmpty() },
        )
        // The returned activity carries its new local id and the tracked values.
        return activity
    }
}
