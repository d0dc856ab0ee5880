package velrato.android.virtuagym.presentation.screen.club.finder.view

import android.os.Handler
import com.google.android.gms.maps.model.CameraPosition

/**
 * Waits until the camera has stopped moving, then refreshes the clubs in the visible region and enables clustering.
 */
class SearchClickedRunnable(
    private val activity: ClubFinderActivity,
    private val handler: Handler
) : Runnable {

    /**
     * Starts as null, so the first run always schedules a second check.
     */
    var lastPosition: CameraPosition? = null

    override fun run() {
        if (activity.googleMap.cameraPosition == lastPosition) {
            // The region refresh runs before clustering is enabled, so the refresh here is not
            // followed by a second debounced one.
            activity.refreshClubsInRegion()
            activity.clusterManager!!.clusteringEnabled = true
        } else {
            lastPosition = activity.googleMap.cameraPosition
            handler.postDelayed(this, 200)
        }
    }
}
