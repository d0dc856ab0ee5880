package velrato.android.virtuagym.presentation.screen.club.finder.view

import android.os.Handler
import com.google.android.gms.maps.model.CameraPosition

/**
 * Waits until the camera has stopped moving, then enables clustering and refreshes the clubs in the visible region.
 */
class MoveCameraToClubLocationRunnable(
    private val activity: ClubFinderActivity,
    private val handler: Handler
) : Runnable {

    /**
     * Starts as null, so the first run never matches and always schedules at least one more check.
     */
    var lastPosition: CameraPosition? = null

    override fun run() {
        // The camera counts as settled when two checks 200 ms apart give the same position.
        if (activity.googleMap.cameraPosition == lastPosition) {
            activity.clusterManager!!.clusteringEnabled = true
            activity.refreshClubsInRegion()
        } else {
            lastPosition = activity.googleMap.cameraPosition
            handler.postDelayed(this, 200)
        }
    }
}
