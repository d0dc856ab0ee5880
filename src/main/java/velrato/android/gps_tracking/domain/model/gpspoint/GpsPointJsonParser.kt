package velrato.android.gps_tracking.domain.model.gpspoint

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.gpstracking.jsonmodel.TrainingSessionGpsPointJsonModel
import kotlin.math.roundToInt

/**
 * A route as JSON, in the form the server takes it (the relative path): per point its offset from
 * the route's first point in millionths of a degree, its altitude, and its time in milliseconds
 * since the session's start.
 */
object GpsPointJsonParser {

    private const val MICRO_DEGREES = 1_000_000.0

    private val adapter = Moshi.Builder().build().adapter<List<TrainingSessionGpsPointJsonModel>>(
        Types.newParameterizedType(List::class.java, TrainingSessionGpsPointJsonModel::class.java)
    )

    fun toJson(path: List<GpsPoint>, start: Timestamp): String {
        val origin = path.first()
        return adapter.toJson(path.map {
            TrainingSessionGpsPointJsonModel(
                ((it.latitude - origin.latitude) * MICRO_DEGREES).roundToInt(),
                ((it.longitude - origin.longitude) * MICRO_DEGREES).roundToInt(),
                it.altitude,
                it.timestamp - start.getMillis()
            )
        })
    }

    /** The points of a relative path that starts at [origin] (see [GpsStartPointJsonParser]). */
    fun fromJson(json: String?, origin: GpsPoint, start: Timestamp): List<GpsPoint> {
        if (json.isNullOrEmpty()) return emptyList()
        return adapter.fromJson(json).orEmpty().map {
            GpsPoint(origin.latitude + it.lat / MICRO_DEGREES, origin.longitude + it.lng / MICRO_DEGREES, it.alt, start.getMillis() + it.ts)
        }
    }
}
