/*
 * Receives cluster lists through render() and keeps only the latest one until the view modifier's
 * message 1 arrives, then replaces every marker on the map with new ones. Single items get a
 * drawable icon and are recorded both ways in the marker cache. Groups get a generated count
 * bitmap and are recorded in clustersByMarker. These two maps are how clicks find their item or
 * cluster, and how the selection survives a redraw.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view.clustering.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import velrato.android.aldeno.presentation.screen.club.finder.view.clustering.Cluster
import velrato.android.aldeno.presentation.screen.club.finder.view.clustering.ClusterItem
import velrato.android.aldeno.presentation.screen.club.finder.view.clustering.ClusterManager
import velrato.android.aldeno.pro.teamwave.R

/**
 * Draws the clusters: a single item as a club marker (the selected one highlighted), a group as a
 * round marker with its size. Drawing happens on the main thread through the view modifier.
 */
class DefaultClusterRenderer(private val context: Context, private val googleMap: GoogleMap) {

    /** The markers of single items, both ways. */
    class MarkerCache {
        /**
         * Holds only the markers of single items; cluster markers live in clustersByMarker, so a
         * marker is in at most one of the two maps.
         */
        val itemsByMarker: MutableMap<Marker, ClusterItem> = HashMap()
        val markersByItem: MutableMap<ClusterItem, Marker> = HashMap()

        fun put(item: ClusterItem, marker: Marker) {
            itemsByMarker[marker] = item
            markersByItem[item] = marker
        }

        fun clear() {
            itemsByMarker.clear()
            markersByItem.clear()
        }
    }

    /**
     * Draws the clusters waiting in pendingClusters when it gets message 1, on the main thread.
     */
    inner class ViewModifier : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                pendingClusters?.let {
                    // Cleared before drawing, so a repeated message with no new render() does
                    // nothing. If several render() calls happen before the message, only the last
                    // list is drawn, once.
                    pendingClusters = null
                    draw(it)
                }
            }
        }
    }

    val markerCache = MarkerCache()

    val clustersByMarker: MutableMap<Marker, Cluster<out ClusterItem>> = HashMap()

    var clusterClickListener: ClusterManager.OnClusterClickListener<ClusterItem>? = null

    var clusterItemClickListener: ClusterManager.OnClusterItemClickListener<ClusterItem>? = null

    /**
     * Pixels per dp, used for the cluster distance and the icon size.
     */
    val density: Float = context.resources.displayMetrics.density

    private val viewModifier = ViewModifier()

    private var pendingClusters: List<Cluster<out ClusterItem>>? = null

    private var selectedMarker: Marker? = null

    /** The selected single item keeps its highlighted icon when the clusters are drawn again. */
    private var selectedItem: ClusterItem? = null

    /**
     * A cluster marker or null gives no selected item, so no single marker is highlighted on the
     * next draw.
     */
    fun setSelectedMarker(marker: Marker?) {
        selectedMarker = marker
        selectedItem = marker?.let { markerCache.itemsByMarker[it] }
    }

    fun render(clusters: List<Cluster<out ClusterItem>>) {
        // Overwrites any list not yet drawn.
        pendingClusters = clusters
        ViewModifierRunnable(viewModifier).run()
    }

    fun clear() {
        removeMarkers()
        selectedMarker = null
        selectedItem = null
    }

    private fun removeMarkers() {
        markerCache.itemsByMarker.keys.forEach { it.remove() }
        clustersByMarker.keys.forEach { it.remove() }
        markerCache.clear()
        clustersByMarker.clear()
    }

    private fun draw(clusters: List<Cluster<out ClusterItem>>) {
        // Every marker is removed and recreated on each draw, so Marker objects from an earlier
        // draw are no longer on the map.
        removeMarkers()
        for (cluster in clusters) {
            if (cluster.size == 1) {
                val item = cluster.items[0]
                // Compared with ==, so the highlight follows the item and not the marker.
                val selected = item == selectedItem
                val icon = BitmapDescriptorFactory.fromResource(
                    if (selected) R.drawable.club_marker_selected else R.drawable.club_marker_default
                )
                // When the map returns no marker, the item is skipped and not cached.
                val marker = googleMap.addMarker(MarkerOptions().position(item.position).icon(icon)) ?: continue
                markerCache.put(item, marker)
                if (selected) {
                    // The selected marker is replaced by the new one, because the old one was
                    // removed above.
                    selectedMarker = marker
                }
            } else {
                val icon = BitmapDescriptorFactory.fromBitmap(clusterIcon(cluster.size))
                val marker = googleMap.addMarker(MarkerOptions().position(cluster.position).icon(icon)) ?: continue
                clustersByMarker[marker] = cluster
            }
        }
    }

    private fun clusterIcon(size: Int): Bitmap {
        // The icon is 40 dp wide, e.g. 80 by 80 px at density 2. A new bitmap is made for every
        // cluster on every draw.
        val diameter = (40 * density).toInt()
        val bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val circle = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x1e, 0x88, 0xe5) }
        canvas.drawCircle(diameter / 2f, diameter / 2f, diameter / 2f, circle)
        val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = 14 * density
            textAlign = Paint.Align.CENTER
        }
        // Centres the digits vertically. Ascent is negative, so with an example ascent of -26 and
        // descent of 7 at a diameter of 80, the baseline is 40 + 9.5 = 49.5.
        val baseline = diameter / 2f - (text.descent() + text.ascent()) / 2f
        canvas.drawText(size.toString(), diameter / 2f, baseline, text)
        return bitmap
    }
}
