/*
 * Bridges the asynchronous map request to drawing: once the GoogleMap is ready, mode 0 applies the
 * custom style and then draws the path, and any other mode draws without restyling.
 */
package velrato.android.ui.activity.presentation.screen.training.gpsmap.view

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPathPoint

class GpsPathMapCallback(
    val view: GpsPathMapView,
    val path: List<GpsPathPoint>,
    val distancePoints: List<LatLng>,
    val mode: Int,
) : OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) {
        when(mode) {
            0 -> {
                GpsPathMapView.drawPathOnMap(view, path, distancePoints, map)
            }
            else -> {
                view.drawPath(map, path, distancePoints)
            }
        }
    }
}
