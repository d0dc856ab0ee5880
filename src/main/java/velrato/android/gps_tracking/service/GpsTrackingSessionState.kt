package velrato.android.gps_tracking.service

import velrato.android.gps_tracking.domain.model.gpspoint.GpsPoint

/**
 * The running GPS session as the screens see it: whether it tracks or is paused, whether a
 * location provider is on, the recorded path and the distance covered while not paused.
 */
data class GpsTrackingSessionState(
    val isTracking: Boolean = false,
    val isPaused: Boolean = false,
    val isLocationAvailable: Boolean = false,
    val path: List<GpsPoint> = emptyList(),
    val distanceMeters: Float = 0f
)
