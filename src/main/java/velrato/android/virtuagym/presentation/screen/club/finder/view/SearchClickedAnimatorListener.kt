/*
 * Once an animation ends, switches clustering off and animates the camera to the given position at
 * the default zoom. After 500 ms it starts SearchClickedRunnable, which polls every 200 ms until
 * the camera is still, then refreshes the clubs and re-enables clustering. Turning clustering off
 * first keeps the debounced camera handler from firing during the move.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view

import android.animation.Animator
import android.os.Handler
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import velrato.android.virtuagym.presentation.animation.SimpleAnimatorListener

class SearchClickedAnimatorListener(
    private val activity: ClubFinderActivity,
    private val position: LatLng
) : SimpleAnimatorListener() {
    override fun onAnimationEnd(animation: Animator) {
        activity.clusterManager!!.clusteringEnabled = false

        val newLocation = CameraPosition.Builder().target(position).zoom(ClubFinderActivity.defaultZoom.toFloat()).build()
        activity.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(newLocation))

        val runAfterMapMoved = Handler()
        runAfterMapMoved.postDelayed(SearchClickedRunnable(activity, runAfterMapMoved), 500)
    }
}
