/*
 * The contract for anything the clustering code places and groups by its map position.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view.clustering

import com.google.android.gms.maps.model.LatLng

/**
 * Something with a place on the map that the cluster manager can group.
 */
interface ClusterItem {
    val position: LatLng
}
