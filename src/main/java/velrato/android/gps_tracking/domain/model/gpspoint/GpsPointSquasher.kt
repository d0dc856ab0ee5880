package velrato.android.gps_tracking.domain.model.gpspoint

/**
 * Shrinks a recorded path for storing: a point at the same place as the point kept before it is
 * dropped (the user stood still); the last point is always kept so the path keeps its end time.
 */
class GpsPointSquasher {

    fun squash(path: List<GpsPoint>): List<GpsPoint> {
        val squashed = ArrayList<GpsPoint>(path.size)
        path.forEachIndexed { index, point ->
            val last = squashed.lastOrNull()
            if (last == null || last.latitude != point.latitude || last.longitude != point.longitude || index == path.lastIndex) {
                squashed.add(point)
            }
        }
        return squashed
    }
}
