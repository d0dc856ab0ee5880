package velrato.android.virtuagym.presentation.screen.club.finder.view

import android.os.Handler
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import rx.functions.Action1
import velrato.android.common.domain.model.club.Club

/**
 * Centres the map on the user's club, then loads the clubs around it once the camera has settled.
 * A club without coordinates loads the clubs of the region shown.
 */
class CurrentClubCameraAction(private val activity: ClubFinderActivity) : Action1<Club?> {

    override fun call(club: Club?) {
        val coordinates = club?.gpsCoordinates
        if (coordinates == null) {
            activity.clusterManager?.clusteringEnabled = true
            activity.refreshClubsInRegion()
            return
        }
        val position = CameraPosition.Builder().target(LatLng(coordinates.first, coordinates.second))
            .zoom(ClubFinderActivity.defaultZoom.toFloat()).build()
        activity.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position))
        val runAfterMapMoved = Handler()
        runAfterMapMoved.postDelayed(MoveCameraToClubLocationRunnable(activity, runAfterMapMoved), 500)
    }
}
