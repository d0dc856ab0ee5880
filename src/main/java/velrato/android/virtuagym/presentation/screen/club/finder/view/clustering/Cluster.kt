package velrato.android.virtuagym.presentation.screen.club.finder.view.clustering

import com.google.android.gms.maps.model.LatLng

/** Items that lie too close on screen to be told apart; shown as one marker at their centre. */
class Cluster<T : ClusterItem>(val items: List<T>) {

    val position: LatLng
        get() = LatLng(items.sumOf { it.position.latitude } / items.size, items.sumOf { it.position.longitude } / items.size)
}
