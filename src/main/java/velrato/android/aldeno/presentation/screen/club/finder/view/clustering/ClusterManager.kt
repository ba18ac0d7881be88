/*
 * Holds the items and groups them by their current screen positions, handing each new grouping to
 * its renderer, which draws the markers and also keeps the click listeners. Items added or removed
 * take effect only at the next cluster() call. Zoom changes make that call themselves. Marker taps
 * are routed by whether the renderer's marker cache knows the tapped marker.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view.clustering

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Marker
import velrato.android.aldeno.presentation.screen.club.finder.view.clustering.view.ClusterMarkerClickListener
import velrato.android.aldeno.presentation.screen.club.finder.view.clustering.view.DefaultClusterRenderer

/**
 * Groups the items that lie close together on the screen into clusters and has the renderer draw
 * them. Set it as the map's camera change and marker click listener; cluster() groups again, for
 * example after the camera moved.
 */
open class ClusterManager<T : ClusterItem>(context: Context, private val googleMap: GoogleMap) :
    GoogleMap.OnCameraChangeListener, GoogleMap.OnMarkerClickListener {

    fun interface OnClusterClickListener<T : ClusterItem> {
        fun onClusterClick(cluster: Cluster<T>)
    }

    fun interface OnClusterItemClickListener<T : ClusterItem> {
        fun onClusterItemClick(item: T, marker: Marker)
    }

    private val items: MutableList<T> = ArrayList()

    val renderer = DefaultClusterRenderer(context, googleMap)

    /** Set while a refresh waits for the camera to come to rest. */
    var isCameraIdleRefreshPending = false

    /**
     * Starts at -1 so the first camera change always groups, since any map zoom differs from it.
     */
    private var lastZoom = -1f

    fun addItems(newItems: Collection<T>) {
        items.addAll(newItems)
    }

    /**
     * An index outside the list is ignored rather than throwing.
     */
    fun removeItem(index: Int) {
        if (index in items.indices) {
            items.removeAt(index)
        }
    }

    /**
     * Also removes all drawn markers and the selection, so the map shows no clubs until the next
     * cluster().
     */
    fun clearItems() {
        items.clear()
        renderer.clear()
    }

    /**
     * The cast only changes the declared type; the listener still gets whatever items the renderer
     * passes to it.
     */
    @Suppress("UNCHECKED_CAST")
    fun setOnClusterClickListener(listener: OnClusterClickListener<T>) {
        renderer.clusterClickListener = listener as OnClusterClickListener<ClusterItem>
    }

    @Suppress("UNCHECKED_CAST")
    fun setOnClusterItemClickListener(listener: OnClusterItemClickListener<T>) {
        renderer.clusterItemClickListener = listener as OnClusterItemClickListener<ClusterItem>
    }

    /**
     * Items closer than CLUSTER_DISTANCE_DP on the screen share a cluster; each item joins the first
     * cluster whose first item is near enough.
     */
    fun cluster() {
        val projection = googleMap.projection
        // CLUSTER_DISTANCE_DP converted to pixels, e.g. 50 dp at density 2 gives 100 px.
        val maxDistance = CLUSTER_DISTANCE_DP * renderer.density
        val groups = ArrayList<MutableList<T>>()
        val anchors = ArrayList<android.graphics.Point>()
        for (item in items) {
            val point = projection.toScreenLocation(item.position)
            // Distances are compared squared to avoid a square root. With 100 px, a point 60 px
            // right and 80 px down of an anchor is exactly 100 px away and joins it; a point 61
            // right and 80 down starts a new cluster.
            val index = anchors.indexOfFirst { anchor ->
                val dx = (anchor.x - point.x).toFloat()
                val dy = (anchor.y - point.y).toFloat()
                dx * dx + dy * dy <= maxDistance * maxDistance
            }
            if (index >= 0) {
                groups[index].add(item)
            } else {
                // The anchor stays at the first item's point and never moves to the cluster's
                // centre, so the grouping depends on the order of the items.
                anchors.add(point)
                groups.add(mutableListOf(item))
            }
        }
        renderer.render(groups.map { Cluster(it) })
    }

    /**
     * Groups again when the zoom changed, since that changes the distances on the screen.
     */
    override fun onCameraChange(cameraPosition: CameraPosition) {
        // Pans keep the zoom and so do not regroup; the float comparison is exact.
        if (cameraPosition.zoom != lastZoom) {
            lastZoom = cameraPosition.zoom
            cluster()
        }
    }

    /**
     * A marker in the marker cache belongs to a single item and goes to a listener made with 0.
     * Every other marker goes to one made with 1.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return if (renderer.markerCache.itemsByMarker.containsKey(marker)) {
            ClusterMarkerClickListener(renderer, 0).onMarkerClick(marker)
        } else {
            ClusterMarkerClickListener(renderer, 1).onMarkerClick(marker)
        }
    }

    companion object {
        private const val CLUSTER_DISTANCE_DP = 50f
    }
}
