/*
 * Sends marker clicks and info-window clicks from the map to the renderer's listeners, choosing a
 * path by the kind value given at construction. With kind 0 the clicked marker is looked up as a
 * single item in the renderer's marker cache. With any other kind it is looked up in the
 * renderer's cluster map and passed to the cluster click listener.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view.clustering.view

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import velrato.android.aldeno.presentation.screen.club.finder.view.clustering.Cluster
import velrato.android.aldeno.presentation.screen.club.finder.view.clustering.ClusterItem

class ClusterMarkerClickListener(val renderer: DefaultClusterRenderer, val kind: Int) : GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker): Boolean {
        var handled: Boolean? = null
        when (kind) {
            0 -> {
                // A marker missing from the cache gives null, and the click is then reported as
                // not consumed.
                val clusterItem = renderer.markerCache.itemsByMarker.get(marker) as ClusterItem?
                if (clusterItem != null) {
                    val itemClickListener = clusterItem?.run { renderer.clusterItemClickListener }
                    if (itemClickListener != null) {
                        // After notifying the listener this branch returns false, so the map still
                        // runs its default marker handling, such as showing the info window.
                        handled = clusterItem?.run {
                            itemClickListener?.onClusterItemClick(this, marker)
                            false
                        }
                    }
                }
                return handled ?: false ?: false
            }
            else -> {
                val cluster = renderer.clustersByMarker.get(marker) as Cluster<ClusterItem>?
                if (cluster != null) {
                    val clusterClickListener = cluster?.run { renderer.clusterClickListener }
                    if (clusterClickListener != null) {
                        // This branch returns true, so the map skips its default handling once the
                        // cluster listener has run.
                        handled = cluster?.run {
                            clusterClickListener?.onClusterClick(this)
                            true
                        }
                    }
                }
                return handled ?: false ?: false
            }
        }
    }

    override fun onInfoWindowClick(marker: Marker) {
        when (kind) {
            0 -> {
                // The looked-up item is not used any further.
                renderer.markerCache.itemsByMarker.get(marker)
            }
        }
    }
}
