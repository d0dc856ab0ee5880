/*
 * Polls the map camera every 200 ms and runs clustering once two consecutive samples match.
 * lastPosition starts null, so the first run always reschedules, and clustering comes at least 200
 * ms after the first run.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view

import android.os.Handler
import com.google.android.gms.maps.model.CameraPosition

/**
 * Waits until the camera has stopped moving, then re-clusters the markers.
 */
class ClusterClickedRunnable(
    private val activity: ClubFinderActivity,
    private val handler: Handler
) : Runnable {

    var lastPosition: CameraPosition? = null

    override fun run() {
        if (activity.googleMap.cameraPosition == lastPosition) {
            activity.clusterManager!!.cluster()
        } else {
            lastPosition = activity.googleMap.cameraPosition
            handler.postDelayed(this, 200)
        }
    }
}
