/*
 * Holds the current item, the view and, once loaded, the map, and redraws the club marker on
 * demand. The card sets the view and item, and the map callback supplies the map before the first
 * draw.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.location

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

class ClubLocationItemPresenter @Inject constructor() {
    lateinit var item: ClubLocationItem
    lateinit var view: View
    /**
     * Null until the map callback stores it, and the card uses null to choose between loading the
     * map and redrawing it.
     */
    var map: GoogleMap? = null

    fun showClubLocation(item: ClubLocationItem) {
        val location = LatLng(item.coordinates.first, item.coordinates.second)
        // Clearing first keeps a single marker when showClubLocation runs again for a new item.
        map?.clear()
        map?.moveCamera(CameraUpdateFactory.newLatLng(location))
        map?.addMarker(
            MarkerOptions()
                .position(LatLng(item.coordinates.first, item.coordinates.second))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.club_marker_default))
                .snippet(item.clubAddress)
                .title(item.clubName)
        )
    }

    interface View {
        fun loadMap()
        fun showAddress(clubAddress: String)
    }
}
