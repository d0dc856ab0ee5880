/*
 * Wraps a club as a clustering item. Its position is computed once, at construction, from the
 * club's GPS text.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.map

import com.google.android.gms.maps.model.LatLng
import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel
import velrato.android.virtuagym.presentation.screen.club.finder.view.clustering.ClusterItem

/** A club on the finder's map, at its GPS location. */
class ClubMarker(val club: ClubV1JsonModel) : ClusterItem {

    val clubId: Long
        get() = club.club_id

    /**
     * A missing location or a coordinate string that doesn't parse becomes 0.0; for example, lat
     * "abc" gives 0.0.
     */
    override val position: LatLng = LatLng(
        club.gps_location?.lat?.toDoubleOrNull() ?: 0.0,
        club.gps_location?.lng?.toDoubleOrNull() ?: 0.0
    )
}
