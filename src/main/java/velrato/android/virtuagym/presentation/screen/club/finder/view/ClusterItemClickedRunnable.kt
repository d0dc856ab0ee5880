package velrato.android.virtuagym.presentation.screen.club.finder.view

import android.os.Handler
import com.google.android.gms.maps.model.CameraPosition

/**
 * Waits until the camera has stopped moving, then shows the item footer and enables clustering again.
 */
class ClusterItemClickedRunnable(
    private val activity: ClubFinderActivity,
    private val animatorHandler: ClubFinderAnimatorHandler,
    private val handler: Handler
) : Runnable {

    /**
     * Starts as null, so the first run always records the position and checks again 200 ms later.
     */
    var lastPosition: CameraPosition? = null

    override fun run() {
        if (activity.googleMap.cameraPosition == lastPosition) {

            // The footer animation is skipped in state 4. Clustering is turned back on in every
            // state.
            if (ClubFinderStateHandler.getInstance().state != 4) {
                // Animate the FAB and footer accordingly
                animatorHandler.animateIntoFooter()
            }
            // Turns clustering back on after it was paused when the marker was selected.
            activity.clusterManager!!.clusteringEnabled = true

        } else {
            lastPosition = activity.googleMap.cameraPosition
            handler.postDelayed(this, 200)
        }
    }
}
