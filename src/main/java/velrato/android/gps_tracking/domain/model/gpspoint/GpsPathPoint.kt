package velrato.android.gps_tracking.domain.model.gpspoint

import java.io.Serializable

/**
 * One point of a recorded route as the maps draw it: the location, and whether the session was
 * paused when it was recorded (paused stretches are drawn lighter).
 */
data class GpsPathPoint(val gpsPoint: GpsPoint, val isPaused: Boolean) : Serializable
