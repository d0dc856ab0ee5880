package velrato.android.ui.activity.presentation.screen.training.gpsmap.model

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import velrato.android.activity_core.trainingsessions.parser.TrainingSessionPausesJsonParser
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPathPoint
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPointJsonParser
import velrato.android.gps_tracking.domain.model.gpspoint.GpsStartPointJsonParser
import javax.inject.Inject

/**
 * Reads the GPS path a training session stored and cuts it for the map: the path falls into
 * segments at its pauses, and the styled path marks each whole kilometre along them.
 */
class TrainingSessionGpsPathInteractor @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    /** The stored path of a session started at [start]; points inside a pause are marked paused. */
    fun getGpsPath(startPointJson: String?, pathJson: String?, pausesJson: String?, start: Timestamp): List<GpsPathPoint> {
        val origin = startPointJson?.let { GpsStartPointJsonParser.fromJson(it) } ?: return emptyList()
        val pauses = TrainingSessionPausesJsonParser.fromJson(pausesJson)
        return GpsPointJsonParser.fromJson(pathJson, origin, start).map { point ->
            GpsPathPoint(point, pauses.any { point.timestamp in it.ts_start..it.ts_end })
        }
    }

    /** The path cut into the stretches between its pauses. */
    fun getPathSegments(path: List<GpsPathPoint>): List<List<GpsPathPoint>> {
        val segments = mutableListOf<MutableList<GpsPathPoint>>()
        var current = mutableListOf<GpsPathPoint>()
        path.forEach { point ->
            if (point.isPaused) {
                if (current.isNotEmpty()) segments.add(current)
                current = mutableListOf()
            } else {
                current.add(point)
            }
        }
        if (current.isNotEmpty()) segments.add(current)
        return segments
    }

    /** The spots where each whole kilometre is reached, counting the distance over all segments. */
    fun getStyledSegments(segments: List<List<GpsPathPoint>>): List<LatLng> {
        val kilometrePoints = mutableListOf<LatLng>()
        var distance = 0f
        val result = FloatArray(1)
        segments.forEach { segment ->
            segment.zipWithNext { from, to ->
                Location.distanceBetween(from.gpsPoint.latitude, from.gpsPoint.longitude, to.gpsPoint.latitude, to.gpsPoint.longitude, result)
                val before = distance
                distance += result[0]
                if ((distance / METRES_PER_KILOMETRE).toInt() > (before / METRES_PER_KILOMETRE).toInt()) {
                    kilometrePoints.add(LatLng(to.gpsPoint.latitude, to.gpsPoint.longitude))
                }
            }
        }
        return kilometrePoints
    }

    private companion object {
        const val METRES_PER_KILOMETRE = 1000f
    }
}
