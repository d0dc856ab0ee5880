package velrato.android.gps_tracking.domain.model.gpspoint

/** Whether a recorded path can be kept with an activity: two points or more, in time order. */
object GpsPathValidator {

    fun isValid(path: List<GpsPoint>?): Boolean =
        path != null && path.size >= 2 && path.zipWithNext().all { (a, b) -> a.timestamp <= b.timestamp }
}
