/*
 * A fixed group of map items together with the single marker position they share.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view.clustering

import com.google.android.gms.maps.model.LatLng

/**
 * Items drawn as one marker; position is the centre of the items.
 */
class Cluster<T : ClusterItem>(val items: List<T>) {

    val size: Int
        get() = items.size

    /**
     * Computed once at construction as the plain mean, e.g. latitudes 52.0 and 52.2 give 52.1.
     */
    val position: LatLng = LatLng(
        items.map { it.position.latitude }.average(),
        items.map { it.position.longitude }.average()
    )
}
