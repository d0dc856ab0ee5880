package velrato.android.virtuagym.presentation.screen.club.finder.view

import android.os.Handler
import com.google.android.gms.maps.model.CameraPosition

/**
 * Waits until the camera has stopped moving, then enables clustering and refreshes the clubs in the visible region.
 */
class ConnectedCameraRunnable(
    private val activity: ClubFinderActivity,
    private val handler: Handler
) : Runnable {

    /**
     * Starts as null, so at least one recheck happens before clustering is enabled.
     */
    var lastPosition: CameraPosition? = null

    override fun run() {
        // Once two checks 200 ms apart match, the camera has stopped after the move to the device
        // location.
        if (activity.googleMap.cameraPosition == lastPosition) {
            activity.clusterManager!!.clusteringEnabled = true
            activity.refreshClubsInRegion()
        } else {
            lastPosition = activity.googleMap.cameraPosition
            handler.postDelayed(this, 200)
        }
    }
}
