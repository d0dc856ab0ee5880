package velrato.android.gps_tracking.domain.model.gpspoint

import com.squareup.moshi.Moshi
import velrato.android.common.domain.api.gpstracking.jsonmodel.TrainingSessionGpsStartPointJsonModel

/** The start of a route as JSON, in the form the server takes it. */
object GpsStartPointJsonParser {

    private val adapter = Moshi.Builder().build().adapter(TrainingSessionGpsStartPointJsonModel::class.java)

    fun toJson(point: GpsPoint): String =
        adapter.toJson(TrainingSessionGpsStartPointJsonModel(point.latitude, point.longitude, point.altitude))

    fun fromJson(json: String): GpsPoint? =
        adapter.fromJson(json)?.let { GpsPoint(it.lat, it.lng, it.alt, 0L) }
}
