/*
 * Forwards lifecycle events from an owner to a Google Maps MapView so the map follows the host's
 * lifecycle. The int x chooses the case: 1 treats y as the MapView itself, 2 as a GpsPathMapView
 * and any other value as a ClubLocationCard, the last two holding the map under R.id.map. Cases
 * differ in which events they forward and in how they treat the rest.
 */
package androidx.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.MapView
import velrato.android.ui.activity.presentation.screen.training.summary.view.GpsPathMapView
import velrato.android.aldeno.presentation.screen.club.detail.view.location.ClubLocationCard
import velrato.android.aldeno.pro.teamwave.R

/**
 * Lifecycle observer shared by several owners; [x] selects which behaviour applies to [y].
 */
class a_2(@JvmField val y: Any?, @JvmField val x: Int) : LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (x) {
            1 -> {
                // The cast throws ClassCastException if y is not a MapView, so whoever builds this
                // observer must pair x with a matching object.
                val mapView = y as MapView
                when (event) {
                    // ON_CREATE passes a fresh empty Bundle, so no saved map state is restored;
                    // any other unlisted event, such as ON_ANY, throws in this case only.
                    Lifecycle.Event.ON_CREATE -> mapView.onCreate(Bundle())
                    Lifecycle.Event.ON_START -> mapView.onStart()
                    Lifecycle.Event.ON_RESUME -> mapView.onResume()
                    Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                    Lifecycle.Event.ON_STOP -> mapView.onStop()
                    Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                    else -> throw IllegalStateException()
                }
            }
            2 -> {
                val gpsPathMapView = y as GpsPathMapView
                when (event) {
                    // The map is looked up again by id on each event rather than kept in a field;
                    // unlisted events are ignored here.
                    Lifecycle.Event.ON_CREATE -> gpsPathMapView.findViewById<MapView>(R.id.map).onCreate(Bundle())
                    Lifecycle.Event.ON_START -> gpsPathMapView.findViewById<MapView>(R.id.map).onStart()
                    Lifecycle.Event.ON_RESUME -> gpsPathMapView.findViewById<MapView>(R.id.map).onResume()
                    Lifecycle.Event.ON_PAUSE -> gpsPathMapView.findViewById<MapView>(R.id.map).onPause()
                    Lifecycle.Event.ON_STOP -> gpsPathMapView.findViewById<MapView>(R.id.map).onStop()
                    Lifecycle.Event.ON_DESTROY -> gpsPathMapView.findViewById<MapView>(R.id.map).onDestroy()
                    else -> {
                    }
                }
            }
            else -> {
                // Any [x] other than 1 or 2 lands here and expects a ClubLocationCard.
                val clubLocationCard = y as ClubLocationCard
                // There is no ON_CREATE branch, so this observer forwards only start through
                // destroy to the card's map.
                when (event) {
                    Lifecycle.Event.ON_START -> clubLocationCard.findViewById<MapView>(R.id.map).onStart()
                    Lifecycle.Event.ON_RESUME -> clubLocationCard.findViewById<MapView>(R.id.map).onResume()
                    Lifecycle.Event.ON_PAUSE -> clubLocationCard.findViewById<MapView>(R.id.map).onPause()
                    Lifecycle.Event.ON_STOP -> clubLocationCard.findViewById<MapView>(R.id.map).onStop()
                    Lifecycle.Event.ON_DESTROY -> clubLocationCard.findViewById<MapView>(R.id.map).onDestroy()
                    else -> {
                    }
                }
            }
        }
    }
}
