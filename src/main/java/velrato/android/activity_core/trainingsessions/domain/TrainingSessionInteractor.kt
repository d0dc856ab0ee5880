/*
 * Creates, edits and stores training sessions as a single shared object. Reads go through
 * TrainingSessionRepository and writes through TrainingSessionDataMapper, with insert for new
 * sessions and update for loaded ones, which are marked dirty first. Heart-rate and GPS samples
 * are squashed, then serialized into JSON strings kept on the session. Editing methods follow the
 * same order: load by guid, change fields, markDirty, update. A session is closed by stamping
 * endTimestamp with the current time and emptying its activities and pause lists.
 */
package velrato.android.activity_core.trainingsessions.domain

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityheartratesession.HeartRateJsonParser
import velrato.android.activity_core.trainingsessions.db.TrainingSessionDataMapper
import velrato.android.activity_core.trainingsessions.db.TrainingSessionRepository
import velrato.android.activity_core.trainingsessions.model.TrainingSession
import velrato.android.activity_core.trainingsessions.model.TrainingSessionActivity
import velrato.android.activity_core.trainingsessions.model.TrainingSessionPauseTimeFrame
import velrato.android.activity_core.trainingsessions.parser.TrainingSessionPausesJsonParser
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.trainingsession.jsonmodel.TrainingSessionPauseJsonModel
import velrato.android.common.extensions.forEachParallel
import velrato.android.features.heartrate.domain.model.HeartRate
import velrato.android.features.heartrate.domain.model.HeartRateSessionSquasher
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPathValidator
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPoint
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPointJsonParser
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPointSquasher
import velrato.android.gps_tracking.domain.model.gpspoint.GpsStartPointJsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.UUID

object TrainingSessionInteractor {

    /**
     * Loads the session without its activities, so a transform must not depend on the activities
     * list. The same object is then written back unchanged except for what the transform did.
     */
    internal suspend fun updateByGuid(guid: String, transform: (TrainingSession) -> Unit) {
        val trainingSession = TrainingSessionRepository.getTrainingSessionByGuid(guid, includeActivities = false)
        transform(trainingSession)
        TrainingSessionDataMapper.update(trainingSession)
    }

    /**
     * Fills the GPS fields only once: if a start point is already stored or the path is empty,
     * nothing changes. It only marks the session dirty and never writes it, so the caller must
     * persist it. startTimestamp must be set, or the forced unwrap throws.
     */
    fun saveGpsPath(trainingSession: TrainingSession, gpsPath: List<GpsPoint>) {
        if (trainingSession.gpsStartPointJson == null && gpsPath.isNotEmpty()) {
            val squashedPath = GpsPointSquasher().squash(gpsPath)
            val startPointJson = GpsStartPointJsonParser.toJson(squashedPath.first())
            val gpsPathJson = GpsPointJsonParser.toJson(squashedPath, trainingSession.startTimestamp!!)
            trainingSession.gpsStartPointJson = startPointJson
            trainingSession.gpsPathJson = gpsPathJson
            trainingSession.markDirty()
        }
    }

    fun saveHeartRateSession(trainingSession: TrainingSession, heartRateSession: List<HeartRate>) {
        if (trainingSession.heartRateSessionJson == null && heartRateSession.isNotEmpty()) {
            // Prepends a copy of the last bpm stamped with the current time. For example,
            // [(120,t1),(130,t2)] becomes [(130,now),(120,t1),(130,t2)] before squashing.
            val mappingSession = listOf(HeartRate(heartRateSession.last().bpm, Timestamp.now())) + heartRateSession
            val squashedSession = HeartRateSessionSquasher().squash(mappingSession)
            trainingSession.heartRateSessionJson = HeartRateJsonParser.toJson(squashedSession, trainingSession.startTimestamp)
            // Takes the timestamp from the caller's first sample, not from the prepended copy.
            trainingSession.heartRateSessionTimestamp = heartRateSession[0].timestamp
            trainingSession.markDirty()
        }
    }

    /**
     * Runs on the Default dispatcher and closes every session linked to the given activities in
     * parallel, each with its own update.
     */
    suspend fun deleteTrainingSessionsOfActivities(activitiesToHide: List<Activity>) {
        withContext(Dispatchers.Default) {
            val activityTrainingSessions = TrainingSessionRepository.getTrainingSessionsByActivities(activitiesToHide)

            activityTrainingSessions.forEachParallel {
                val trainingSession = it

                trainingSession.endTimestamp = Timestamp.now()

                trainingSession.activities = arrayListOf()
                trainingSession.pauseTimeFrames = arrayListOf()

                trainingSession.markDirty()
                TrainingSessionDataMapper.update(trainingSession)
            }
        }
    }

    /**
     * Queries only when range or increment is positive. For example, range=0 with increment=null
     * returns null, and range=null with increment=7 queries the repository.
     */
    suspend fun getTrainingSessionsInRange(start: Timestamp, range: Long?, increment: Long?): List<TrainingSession>? =
        if ((range != null && range > 0L) || (increment != null && increment > 0L)) {
            TrainingSessionRepository.getTrainingSessionsInRange(start, range, increment)
        } else {
            null
        }

    suspend fun createTrainingSessionForActivities(
        memberId: Int,
        date: Date,
        activityIds: List<Long>
    ) {
        // a training session created for a date in the past gets an end timestamp right away
        val isTimestampPast = Timestamp.fromMillis(date.time).isPast()
        val endTimestamp = if (isTimestampPast) Timestamp.now() else null

        val uuid = UUID.randomUUID().toString()
        // Every activity row carries the new uuid, linking it to the session created below.
        val sessionActivities = activityIds.map { activityId -> TrainingSessionActivity(uuid, activityId, null) }.toMutableList()
        val now = Timestamp.now()
        val trainingSession = TrainingSession(
            uuid,
            memberId,
            date,
            null,
            null,
            now,
            null,
            now,
            null,
            endTimestamp,
            true,
            sessionActivities,
            null,
            null,
            null,
            null
        )
        // Inserts rather than updates, because the uuid is freshly generated and cannot match a
        // stored session.
        TrainingSessionDataMapper.insert(trainingSession)
    }

    suspend fun addActivitiesToTrainingSession(guid: String, activityIds: List<Long>) {
        // Loads with activities, so the list is expected to be non-null for the append below.
        val trainingSession = TrainingSessionRepository.getTrainingSessionByGuid(guid, true)
        // Appends without checking for ids already in the session, so passing an existing id adds
        // it again.
        trainingSession.activities!!.addAll(activityIds.map { TrainingSessionActivity(guid, it, null) })
        // Adding activities reopens a closed session by clearing its end time.
        trainingSession.endTimestamp = null
        trainingSession.markDirty()
        TrainingSessionDataMapper.update(trainingSession)
    }

    suspend fun updateTrainingSessionActivitiesByGuid(guid: String, activityIds: List<Long>) {
        val trainingSession = TrainingSessionRepository.getTrainingSessionByGuid(guid, true)
        // A non-empty list replaces all activities and reopens the session but leaves pauses
        // untouched. An empty list closes it, just as deleteTrainingSessionsOfActivities does.
        if (activityIds.isNotEmpty()) {
            trainingSession.endTimestamp = null
            trainingSession.activities = activityIds.map { TrainingSessionActivity(guid, it, null) }.toMutableList()
        } else {
            trainingSession.endTimestamp = Timestamp.now()
            trainingSession.activities = arrayListOf()
            trainingSession.pauseTimeFrames = arrayListOf()
            trainingSession.markDirty()
        }

        trainingSession.markDirty()
        TrainingSessionDataMapper.update(trainingSession)
    }

    suspend fun clearTrainingSessionActivities(guid: String) {
        // Delegates with an empty list, taking the closing branch above.
        updateTrainingSessionActivitiesByGuid(guid, emptyList())
    }

    suspend fun moveTrainingSessionByGuid(guid: String, date: Date) =
        updateByGuid(guid) {
            it.date = date
            // The comparison is against midnight today and Date.after is strict. Today at 00:00:00
            // exactly is therefore archived, while today at 00:00:01 or any later date is not.
            if (date.after(Timestamp.now().withTime(0, 0, 0).toDate())) {
                //  trainingSession on the future is not archived by default.
                it.archivedAt = null
            } else {
                it.archivedAt = Timestamp.now()
            }
            it.markDirty()
        }

    suspend fun markTrainingSessionCompletedByGuid(guid: String) =
        updateByGuid(guid) {
            it.markCompleted()
        }

    suspend fun saveAsTrainingSession(
        memberId: Int, activities: List<Activity>,
        activityStartTime: Timestamp? = null,
        heartRateFullSession: List<HeartRate> = emptyList(),
        heartRateSessionInteractor: HeartRateCardioSessionInteractor,
        gpsSessionInteractor: GpsCardioSessionInteractor,
        gpsPath: List<GpsPoint>? = null,
        pauseTimeFrames: List<TrainingSessionPauseTimeFrame>? = null,
        saveGpsToTrainingSession: Boolean = true,
        saveHeartRateToActivity: Boolean = true,
        saveHeartRateToTrainingSession: Boolean = true
    ): TrainingSession? {

        // With no activities nothing is saved, and null tells the caller no session was created.
        if (activities.isEmpty()) return null
        val startTimestamp: Timestamp = activities[0].startTimestamp!!

        // The current-time copy of the last bpm is added only when there are no pauses. With
        // pauses, the raw samples are used as given.
        var heartRateFullSessionWithZeros = if (heartRateFullSession.isNotEmpty() && pauseTimeFrames.isNullOrEmpty()) {
            //  the last bpm is repeated at the current time only if the training session has no pauses
            val secondLastBpm = HeartRate(heartRateFullSession.last().bpm, Timestamp.now())
            listOf(secondLastBpm) + heartRateFullSession
        } else {
            heartRateFullSession
        }
        var squashedHeartRateSession = listOf<HeartRate>()
        if (heartRateFullSession.isNotEmpty()) {
            // Per-activity heart rates are saved only when the session holds exactly one activity,
            // since the samples cannot be split across several.
            if (activities.size == 1 && saveHeartRateToActivity) {
                heartRateSessionInteractor.saveActivityHeartRates(heartRateFullSessionWithZeros, activities[0])
            }

            squashedHeartRateSession = HeartRateSessionSquasher().squash(heartRateFullSessionWithZeros)
        }

        var squashedGpsPath = gpsPath
        if (!gpsPath.isNullOrEmpty()) {
            val squasher = GpsPointSquasher()
            squashedGpsPath = squasher.squash(gpsPath)

            // Validity gates only the per-activity GPS save. The squashed path still goes into the
            // session's JSON below even when it is invalid.
            if (GpsPathValidator.isValid(squashedGpsPath)) {
                //  only add the GPS session if it is valid
                if (activities.size == 1 && saveGpsToTrainingSession) {
                    // activityStartTime must be non-null whenever a non-empty path is passed, or
                    // this unwrap throws.
                    gpsSessionInteractor.saveGpsPath(activityStartTime!!, squashedGpsPath!!, activities[0], pauseTimeFrames)
                }
            }
        }

        if (activities.size == 1 && heartRateFullSession.isNotEmpty() && saveHeartRateToTrainingSession) {
            heartRateSessionInteractor.updateActivityHeartRates(heartRateFullSessionWithZeros, activities[0])
        }

        val startDate = startTimestamp.toDate()

        // A session that started today stays open with a null end. One that started on an earlier
        // day is closed at the current time.
        val trainingSessionEnd = Timestamp.now().takeUnless { startTimestamp.isToday }
        val trainingSessionUpdatedAt = Timestamp.now()

        var heartRateSessionTimestamp: Timestamp? = null
        var heartRateSessionJson: String? = null
        if (squashedHeartRateSession.isNotEmpty()) {
            heartRateSessionTimestamp = squashedHeartRateSession[0].timestamp
            // Heart-rate offsets are serialized relative to activityStartTime, not to the first
            // activity's startTimestamp.
            heartRateSessionJson = HeartRateJsonParser.toJson(squashedHeartRateSession, activityStartTime)
        }

        var gpsStartPointJson: String? = null
        var gpsPathJson: String? = null
        if (!squashedGpsPath.isNullOrEmpty()) {
            activityStartTime!!
            // Drops points recorded before the activity started. With activityStartTime at 10_000
            // ms, a point at 9_500 ms is removed and one at 10_000 ms is kept.
            val filteredGpsPath = squashedGpsPath.filter { gpsPoint -> gpsPoint.timestamp - activityStartTime.toMillis() >= 0 }
            gpsStartPointJson = GpsStartPointJsonParser.toJson(filteredGpsPath.first())
            gpsPathJson = GpsPointJsonParser.toJson(filteredGpsPath, activityStartTime)
        }

        var pauseTimeFramesJson: String? = null
        if (pauseTimeFrames != null && pauseTimeFrames.isNotEmpty()) {
            val mappedPauses =
                ArrayList<TrainingSessionPauseJsonModel>().apply {
                    pauseTimeFrames.forEach {
                        val pauseTimestamp = it.endTimestamp
                        // Every pause must already have an end time, or this unwrap throws.
                        this.add(TrainingSessionPauseJsonModel(it.startTimestamp, pauseTimestamp!!))
                    }
                }
            pauseTimeFramesJson = TrainingSessionPausesJsonParser.toJson(mappedPauses)
        }

        // A new guid per call means repeated calls insert separate sessions rather than updating
        // one.
        val guid = UUID.randomUUID().toString()

        val trainingSession = TrainingSession(
            guid, memberId, startDate,
            heartRateSessionJson, heartRateSessionTimestamp, trainingSessionUpdatedAt,
            activityStartTime,
            trainingSessionUpdatedAt,
            null,
            trainingSessionEnd,
            true,
            null,
            activities, gpsStartPointJson, gpsPathJson, pauseTimeFramesJson)
        TrainingSessionDataMapper.insert(trainingSession)

        // Returns the same object that was inserted, so the caller sees the generated guid and the
        // JSON fields.
        return trainingSession
    }

}
