/*
 * Shows a recorded GPS route on an embedded map that cannot be moved. The init block injects
 * dependencies, inflates the layout that holds the map and ties the map to the activity's
 * lifecycle; onDetachedFromWindow undoes that tie. Callers then pass points to setData, which
 * waits for the map to be ready and draws either one marker or a polyline. Styling and camera
 * placement both run inside that map callback, after the map exists.
 */
package velrato.android.ui.activity.presentation.screen.training.summary.view

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.RemoteException
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.android.gms.maps.model.RuntimeRemoteException
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.injection.CommonInjector
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPoint
import velrato.android.ui.activity.injection.component.ActivityUIViewComponent
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

@StabilityInferred(parameters = 0)
public class GpsPathMapView public constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    public companion object {

        public const val DEFAULT_VALUE: Int = 0
    }

    @Inject
    public lateinit var primaryColor: PrimaryColor

    @Inject
    public lateinit var activity: Activity

    private lateinit var lifecycleObserver: LifecycleEventObserver

    /**
     * Injection has to run first: activity is a lateinit field read a few lines below, and reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    init {
        (CommonInjector.getComponentProvider()
            .getComponent(ActivityUIViewComponent::class, this) as ActivityUIViewComponent)
            .inject(this)

        // The inflated layout holds the MapView with id map; every findViewById call in this class
        // depends on it.
        View.inflate(getContext(), R.layout.view_gps_map, this)
        // Maps must be initialized before BitmapDescriptorFactory and CameraUpdateFactory are used
        // in drawPathOnMap.
        MapsInitializer.initialize(getContext())

        // Forwards the hosting activity's lifecycle to the map view
        (activity as AppCompatActivity).lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                val mapView = findViewById<MapView>(R.id.map)
                // When it is added, a lifecycle observer receives the events it missed up to the
                // current state, so a view created after the activity started still gets onCreate,
                // onStart and onResume in order. ON_ANY falls through to else.
                when (event) {
                    // No saved state is passed, so the map restores nothing from an earlier
                    // instance.
                    Lifecycle.Event.ON_CREATE -> mapView.onCreate(null)
                    Lifecycle.Event.ON_START -> mapView.onStart()
                    Lifecycle.Event.ON_RESUME -> mapView.onResume()
                    Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                    Lifecycle.Event.ON_STOP -> mapView.onStop()
                    Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                    else -> Unit
                }
            }.also { lifecycleObserver = it }
        )
    }

    // Taken off its window while the activity lives (e.g. a dismissed dialog), the view stops
    // following the activity, so the lifecycle no longer holds it and its map.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (activity as AppCompatActivity).lifecycle.removeObserver(lifecycleObserver)
    }

    public fun setData(points: List<GpsPoint>) {
        // An empty list draws nothing, and it also keeps LatLngBounds.Builder.build from throwing
        // when there are no points.
        if (points.isEmpty()) return

        // The callback runs once the map is ready, so drawing may happen after setData returns.
        findViewById<MapView>(R.id.map).getMapAsync { googleMap -> googleMap.drawPathOnMap(points) }
    }

    private fun GoogleMap.setMapStyle() {
        setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.map_style))
        // With an empty click listener, a tap on the map does nothing.
        setOnMapClickListener { }

        // The map only shows the path: it cannot be moved and shows no map controls.
        uiSettings.apply {
            setAllGesturesEnabled(false)
            isMapToolbarEnabled = false
            isCompassEnabled = false
            isZoomControlsEnabled = false
        }
    }

    private fun GoogleMap.drawPathOnMap(points: List<GpsPoint>) {
        setMapStyle()

        val locations: List<LatLng> = points.map { point ->
            LatLng(
                point.latitude, point.longitude
            )
        }
        // Every location is added to the bounds, so the bounds hold the whole route. For one point
        // the bounds are still built but are never used.
        val boundsBuilder: LatLngBounds.Builder = LatLngBounds.Builder()
        locations.forEach {
            boundsBuilder.include(
                it
            )
        }
        val bounds: LatLngBounds = boundsBuilder.build()

        // One location gets a marker and a fixed zoom of 16 centred on it. Two or more locations
        // get a line, with the camera fitted to the bounds.
        if (locations.size == 1) {
            val location: LatLng = locations.first()

            addMarker(MarkerOptions().apply {
                position(
                    location
                )

                // The drawable is drawn into a bitmap at its intrinsic size, for example 48×48 px
                // gives a 48×48 ARGB_8888 bitmap, because the marker icon takes a bitmap
                // descriptor. setBounds from 0,0 makes the drawing fill that bitmap.
                icon(ContextCompat.getDrawable(getContext(), R.drawable.ic_location_marker)?.let { drawable ->
                    drawable.setBounds(DEFAULT_VALUE, DEFAULT_VALUE, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    val bitmap = Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    drawable.draw(Canvas(bitmap))
                    BitmapDescriptorFactory.fromBitmap(
                        bitmap
                    )
                })
            })

            // newLatLngZoom does not need the map's size, so this move can happen at once, without
            // waiting for layout.
            moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16f))
        } else {
            // The line joins the points in list order, so the list order is the drawing order.
            addPolyline(PolylineOptions().apply {
                add(
                    *locations.toTypedArray()
                )
            }).apply {
                // One RoundCap instance serves both ends of the line.
                val cap = RoundCap()
                startCap = cap
                endCap = cap
                // getDimension returns pixels, and the polyline width is in pixels.
                width = getContext().resources.getDimension(R.dimen.gps_path_thickness)
                color = primaryColor.getColor()
                jointType = JointType.ROUND
            }

            // The camera fits every point, with content_spacing pixels of padding on each side;
            // newLatLngBounds needs the map to have been laid out, so the move waits for that.
            findViewById<MapView>(R.id.map).doOnLayout {
                moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        bounds,
                        getResources().getDimensionPixelSize(R.dimen.content_spacing)
                    )
                )
            }
        }
    }
}
