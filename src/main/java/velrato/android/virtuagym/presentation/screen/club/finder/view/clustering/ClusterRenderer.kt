/*
 * Turns the cluster manager's groups into map markers and remembers which marker stands for an
 * item and which for a group, so a tapped marker can be traced back. Each render removes every
 * marker of the last one except the selected marker, which stays on the map with its item.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.clustering

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Draws the clusters as markers: a single item with the club marker, a group with the marker and
 * its size as title. The selected marker is kept as it is across renders.
 */
class ClusterRenderer<T : ClusterItem>(private val map: GoogleMap) {

    var selectedMarker: Marker? = null
        private set

    private val itemMarkers = HashMap<Marker, T>()
    private val clusterMarkers = HashMap<Marker, Cluster<T>>()

    fun selectMarker(marker: Marker) {
        selectedMarker = marker
    }

    fun itemOf(marker: Marker): T? = itemMarkers[marker]

    fun clusterOf(marker: Marker): Cluster<T>? = clusterMarkers[marker]

    fun render(clusters: List<Cluster<T>>) {
        val selected = selectedMarker
        (itemMarkers.keys + clusterMarkers.keys).filter { it != selected }.forEach { it.remove() }
        val selectedItem = selected?.let { itemMarkers[it] }
        itemMarkers.clear()
        clusterMarkers.clear()
        // Keeps the selected marker in the item map, so a tap on it still finds its item after the
        // render.
        if (selected != null && selectedItem != null) itemMarkers[selected] = selectedItem
        for (cluster in clusters) {
            if (cluster.items.size == 1) {
                val item = cluster.items[0]
                // A lone item at the selected marker's position gets no second marker on top of
                // the kept one.
                if (selected != null && item.position == selected.position) continue
                map.addMarker(options(cluster).icon(BitmapDescriptorFactory.fromResource(R.drawable.club_marker_default)))
                    ?.let { itemMarkers[it] = item }
            } else {
                // A group of, say, 3 items gets one marker at their mean position, titled "3".
                map.addMarker(options(cluster).title(cluster.items.size.toString())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.club_marker_default)))
                    ?.let { clusterMarkers[it] = cluster }
            }
        }
    }

    private fun options(cluster: Cluster<T>) = MarkerOptions().position(cluster.position)
}
