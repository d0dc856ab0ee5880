package velrato.android.virtuagym.presentation.screen.club.finder.view.clustering

import com.google.android.gms.maps.model.LatLng

/** Something the cluster manager places on the map. */
interface ClusterItem {
    val position: LatLng
}
