/*
 * Checks TrainingSessionInteractor: saving a tracked workout as a session with its GPS route and
 * pauses, and sending a session that is moved while TrainingSessionsSync is sending it. The first
 * test reads the stored session back through TrainingSessionRepository and the GPS JSON parsers;
 * the second signs up on AppStart.server and reads the session the server ends up with.
 */
package velrato.android.activity_core.trainingsessions

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.activity_core.domain.api.ActivityCoreApiClient
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.trainingsessions.db.TrainingSessionRepository
import velrato.android.activity_core.trainingsessions.domain.GpsCardioSessionInteractor
import velrato.android.activity_core.trainingsessions.domain.HeartRateCardioSessionInteractor
import velrato.android.activity_core.trainingsessions.domain.TrainingSessionInteractor
import velrato.android.activity_core.trainingsessions.model.TrainingSessionPauseTimeFrame
import velrato.android.activity_core.trainingsessions.sync.TrainingSessionsSync
import velrato.android.common.data.unit.Timestamp
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPoint
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPointJsonParser
import velrato.android.gps_tracking.domain.model.gpspoint.GpsStartPointJsonParser
import velrato.android.virtuagym.start.AppStart
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TrainingSessionInteractorTest {

    @Test
    fun aTrackedWorkoutIsSavedWithItsRouteFromTheStartAndItsPauses() = runBlocking {
        AppStart.application()
        // Ten minutes ago, but today: a session started on an earlier day is closed at once.
        val start = Timestamp.fromMillis(maxOf(Timestamp.now().getMillis() - 600_000, Timestamp.now().withTime(0, 0, 0).getMillis() + 1_000))
        val activity = Activity(localId = 7).apply { timestamp = start }
        // Millis of a point the given number of seconds after start; negative values lie before
        // it.
        val at = { seconds: Int -> start.getMillis() + seconds * 1000L }
        // Points at -30, 0, 60, 240 and 300 s; those at 0 and 60 s share one location.
        val path = listOf(
            GpsPoint(52.0, 4.0, 1, at(-30)),
            GpsPoint(52.001, 4.0, 2, at(0)),
            GpsPoint(52.001, 4.0, 2, at(60)),
            GpsPoint(52.002, 4.0, 3, at(240)),
            GpsPoint(52.003, 4.0, 3, at(300))
        )
        val pause = TrainingSessionPauseTimeFrame(Timestamp.fromMillis(at(120)), Timestamp.fromMillis(at(180)))
        val gpsInteractor = GpsCardioSessionInteractor().apply {
            activityDataMapper = ActivityDataMapper().apply { activityMapper = ActivityMapper() }
        }

        // The result is nullable; the !! fails the test if nothing was saved.
        val saved = TrainingSessionInteractor.saveAsTrainingSession(
            memberId = 3,
            activities = listOf(activity),
            activityStartTime = start,
            heartRateSessionInteractor = HeartRateCardioSessionInteractor(),
            gpsSessionInteractor = gpsInteractor,
            gpsPath = path,
            pauseTimeFrames = listOf(pause)
        )!!

        // 300 s from the start to the last point, less the 60 s pause.
        assertEquals(240, activity.duration)
        val stored = TrainingSessionRepository.getTrainingSessionByGuid(saved.guid, includeActivities = true)
        // No end time: the session stays open, as it started today.
        assertNull(stored.endTimestamp)
        // The session lists its activity, by which the day's summary finds its route.
        assertEquals(listOf(7L), stored.activities!!.map { it.activityLocalId })
        assertEquals(listOf(pause), stored.pauseTimeFrames)
        // The point before the start and the repeated location are not kept.
        val origin = GpsStartPointJsonParser.fromJson(stored.gpsStartPointJson!!)!!
        // The path is stored relative to its start point and the start time, so both are needed to
        // rebuild the timestamps.
        assertEquals(listOf(path[1], path[3], path[4]).map { it.timestamp }, GpsPointJsonParser.fromJson(stored.gpsPathJson, origin, start).map { it.timestamp })
    }

    @Test
    fun aSessionMovedWhileItIsBeingSentReachesTheServerWithItsNewDate() = runBlocking {
        val email = "user${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        // Fixed date, with the move one day, 86,400,000 ms, later.
        val day = Date(1_700_000_000_000L)
        val nextDay = Date(day.time + 86_400_000L)
        TrainingSessionInteractor.createTrainingSessionForActivities(3, day, emptyList())
        // Finds the guid by looking the session up by its day.
        val guid = TrainingSessionRepository.getTrainingSessionsInRange(Timestamp.fromMillis(day.time), 0, 0).single().guid
        val sync = TrainingSessionsSync().apply { activityCoreApiClient = ActivityCoreApiClient().apply { monolithRetrofitFactory = AppStart.retrofitFactory() } }

        // The sync reads the session and waits for the server; meanwhile (a millisecond later) the user moves it.
        val sending = launch { sync.syncTrainingSessions(TrainingSessionsSync.SEND) }
        yield()
        Thread.sleep(2)
        // The move changes the session's date after the send has read it.
        TrainingSessionInteractor.moveTrainingSessionByGuid(guid, nextDay)
        sending.join()
        // A second pass, after the first has finished, must bring the moved date to the server.
        sync.syncTrainingSessions(TrainingSessionsSync.SEND)

        // last takes the newest item with this guid, whatever the server kept from the first send.
        assertEquals(nextDay.time, AppStart.server.userItems(email, "training/session").last { it.getString("guid") == guid }.getLong("date"))
    }
}
