/*
 * Stores the ready map on the card's presenter and draws the current item.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.location

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

class ClubLocationMapCallback(private val card: ClubLocationCard) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        card.presenter.map = map
        // Relies on setData having already set item, or the lateinit read throws.
        card.presenter.showClubLocation(card.presenter.item)
    }
}
