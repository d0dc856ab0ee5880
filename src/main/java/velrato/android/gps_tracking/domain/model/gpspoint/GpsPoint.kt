package velrato.android.gps_tracking.domain.model.gpspoint

import java.io.Serializable

/**
 * One recorded location: degrees, altitude in whole metres and the time in epoch milliseconds.
 */
data class GpsPoint(val latitude: Double, val longitude: Double, val altitude: Int, val timestamp: Long) : Serializable
