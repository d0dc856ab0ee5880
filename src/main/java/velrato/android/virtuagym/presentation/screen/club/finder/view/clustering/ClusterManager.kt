package velrato.android.virtuagym.presentation.screen.club.finder.view.clustering

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Marker

/**
 * Groups the items that lie closer than [clusterDistanceDp] on screen into one marker, and tells
 * its listeners which item or cluster a tapped marker stands for. It is set as the map's camera
 * and marker listener.
 */
open class ClusterManager<T : ClusterItem>(context: Context, private val map: GoogleMap) :
    GoogleMap.OnCameraChangeListener, GoogleMap.OnMarkerClickListener {

    fun interface OnClusterItemClickListener<T : ClusterItem> {
        fun onClusterItemClick(item: T, marker: Marker)
    }

    fun interface OnClusterClickListener<T : ClusterItem> {
        fun onClusterClick(cluster: Cluster<T>)
    }

    val renderer = ClusterRenderer<T>(map)

    private val items = ArrayList<T>()
    private val clusterDistancePx = clusterDistanceDp * context.resources.displayMetrics.density
    private var itemClickListener: OnClusterItemClickListener<T>? = null
    private var clusterClickListener: OnClusterClickListener<T>? = null

    fun setOnClusterItemClickListener(listener: OnClusterItemClickListener<T>) {
        itemClickListener = listener
    }

    fun setOnClusterClickListener(listener: OnClusterClickListener<T>) {
        clusterClickListener = listener
    }

    fun addItems(newItems: Collection<T>) {
        items.addAll(newItems)
    }

    /** Removes the item at [index], in the order the items were added. */
    fun removeItem(index: Int) {
        items.removeAt(index)
    }

    /** Groups the items by their distance on screen at the current camera and draws them. */
    fun cluster() {
        val projection = map.projection
        val points = items.map { projection.toScreenLocation(it.position) }
        val taken = BooleanArray(items.size)
        val clusters = ArrayList<Cluster<T>>()
        for (i in items.indices) {
            if (taken[i]) continue
            val members = ArrayList<T>()
            for (j in i until items.size) {
                if (!taken[j] && Math.hypot((points[j].x - points[i].x).toDouble(), (points[j].y - points[i].y).toDouble()) <= clusterDistancePx) {
                    taken[j] = true
                    members.add(items[j])
                }
            }
            clusters.add(Cluster(members))
        }
        renderer.render(clusters)
    }

    override fun onCameraChange(cameraPosition: CameraPosition) {
        cluster()
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        renderer.itemOf(marker)?.let { item ->
            itemClickListener?.onClusterItemClick(item, marker)
            return true
        }
        renderer.clusterOf(marker)?.let { cluster ->
            clusterClickListener?.onClusterClick(cluster)
            return true
        }
        return false
    }

    companion object {
        const val clusterDistanceDp = 48
    }
}
