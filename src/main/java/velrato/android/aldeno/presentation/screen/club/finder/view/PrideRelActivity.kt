/*
 * Runs a map screen that shows clubs inside the visible map region and lets the user select one of
 * them. onCreate hands the views to the shared animator handler and asks for the map. onMapReady
 * then installs a cluster manager and connects a location client, whose callback centers the
 * camera on the device or on a stored club location. Once the camera settles, refreshClubsInRegion
 * queries the club search API with the visible bounds, and populateClubMarkers merges the results
 * into the marker and list collections, drops off-screen entries and reclusters. Bus subscriptions
 * made in onResume and cleared in onPause route search, state, list and back-stack events back
 * into the activity.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.github.clans.fab.FloatingActionButton
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.snackbar.Snackbar
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel
import velrato.android.common.domain.api.club.response.ClubV1ApiResponse
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.extensions.getStatusBarHeight
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.common.presentation.permission.PermissionResult
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.animation.SimpleAnimatorListener
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.club.detail.model.ClubDetailItemMapper
import velrato.android.aldeno.presentation.screen.club.finder.view.backstackhandler.FragmentBackStackHandler
import velrato.android.aldeno.presentation.screen.club.finder.view.backstackhandler.FragmentBackStackHandlerBus
import velrato.android.aldeno.presentation.screen.club.finder.view.clustering.Cluster
import velrato.android.aldeno.presentation.screen.club.finder.view.clustering.ClusterManager
import velrato.android.aldeno.presentation.screen.club.finder.view.fab.PrideRelFabClickListener
import velrato.android.aldeno.presentation.screen.club.finder.view.fab.PrideRelFabContainer
import velrato.android.aldeno.presentation.screen.club.finder.view.footer.PrideRelFooterContainer
import velrato.android.aldeno.presentation.screen.club.finder.view.footer.PrideRelFooterGestureListener
import velrato.android.aldeno.presentation.screen.club.finder.view.list.PrideRelListItem
import velrato.android.aldeno.presentation.screen.club.finder.view.list.PrideRelListItemViewHolder
import velrato.android.aldeno.presentation.screen.club.finder.view.map.ClubMarker
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.launch
import retrofit2.Response
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import java.io.IOException
import java.util.ArrayList
import javax.inject.Inject

class PrideRelActivity : BaseActivity(), OnMapReadyCallback {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var clubDetailItemMapper: ClubDetailItemMapper

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var prideRelBus: PrideRelBus

    @Inject
    lateinit var fragmentBackStackHandlerBus: FragmentBackStackHandlerBus

    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Assigned only in onMapReady, so any camera or projection access before the map is ready
     * throws UninitializedPropertyAccessException.
     */
    lateinit var googleMap: GoogleMap
    var googleApiClient: GoogleApiClient? = null
    /**
     * Stays null until onMapReady; every use dereferences it with !!, so those paths must not run
     * before the map is ready.
     */
    var clusterManager: ClubClusterManager? = null
    /**
     * The marker currently drawn with the selected icon, or null; a second tap on it opens the
     * club detail instead of reselecting it.
     */
    private var selectedMarker: Marker? = null
    var fragmentBackStackHandler: FragmentBackStackHandler? = null
    private var hasLocationPermission: Boolean = false

    @Inject
    lateinit var permissionRequester: PermissionRequester

    @Inject
    lateinit var clubRepository: ClubRepository

    /**
     * Holds both the bus subscriptions from onResume and the stored-location query; onPause clears
     * it, and clear() leaves it usable for the next onResume.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * Markers already handed to the cluster manager, kept in the same order as clubListItems so
     * one index addresses both lists.
     */
    val drawnClubMarkers: MutableList<ClubMarker> = ArrayList()

    /**
     * New markers wait here before they're added to the cluster manager in one batch.
     */
    private val pendingClubMarkers: MutableList<ClubMarker> = ArrayList()

    /**
     * List rows paired by index with drawnClubMarkers; both lists get their entries in the same
     * loop, and removal takes the same index from each.
     */
    val clubListItems: MutableList<PrideRelListItem> = ArrayList()

    /**
     * Service ids sent with every region query; onCreate replaces this list with the intent's
     * EXTRA_SERVICES array, or with an empty list when that extra is absent.
     */
    var serviceFilters: ArrayList<String> = ArrayList()

    /**
     * Keeps the view's left, top and right padding and sets its bottom padding to the system
     * window's bottom inset, so bottom-anchored containers clear the navigation bar.
     */
    private val insetsListener = View.OnApplyWindowInsetsListener { view, insets ->
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.systemWindowInsetBottom)
        insets
    }

    /**
     * Merges one API result into the map, drops entries that are now off screen, reclusters,
     * announces the change on the bus and may start the opening animation.
     */
    private fun populateClubMarkers(clubs: List<ClubV1JsonModel>) {
        try {
            for (club in clubs) {
                // Duplicate check by club id, a linear scan per club; clubs that are already drawn
                // or have no gps_location are skipped entirely, so they never get a list row.
                val isAlreadyDrawn = drawnClubMarkers.any { it.clubId == club.club_id }
                if (!isAlreadyDrawn && club.gps_location != null) {
                    pendingClubMarkers.add(ClubMarker(club))
                    clubListItems.add(PrideRelListItem(club))
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // New markers are added to the cluster manager in one batch before being recorded as
        // drawn, then the pending list is emptied for the next call.
        clusterManager!!.addItems(pendingClubMarkers)
        drawnClubMarkers.addAll(pendingClubMarkers)
        pendingClubMarkers.clear()

        // Remove markers outside the visible region, except the selected one
        val rectBounds = googleMap.projection.visibleRegion.latLngBounds
        // Manual index loop because entries are removed while iterating; after a removal, i is
        // decremented so the following i++ revisits the same slot, which now holds the next
        // marker.
        var i = 0
        while (i < drawnClubMarkers.size) {
            val clubMarker = drawnClubMarkers[i]
            if (!rectBounds.contains(clubMarker.position)) {
                if (hasSelectedMarker()) {
                    val selectedPosition = selectedMarker!!.position
                    // Exact coordinate equality keeps the selected marker alive even when it is
                    // outside the region, so its footer and icon stay valid.
                    if (clubMarker.position.latitude == selectedPosition.latitude &&
                        clubMarker.position.longitude == selectedPosition.longitude
                    ) {
                        i++
                        continue
                    }
                }
                // The index is taken before removal so the cluster manager and clubListItems drop
                // the same position; e.g. removing index 3 from five markers shifts the old
                // indexes 4 to 3 in both lists.
                val index = drawnClubMarkers.indexOf(clubMarker)
                clusterManager!!.removeItem(index)
                drawnClubMarkers.remove(clubMarker)
                clubListItems.removeAt(index)
                i--
            }
            i++
        }
        // Reclusters only after all additions and removals, so the map redraws once per response.
        clusterManager!!.cluster()

        PrideRelBus.clubDataUpdatedSubject.onNext(ClubDataUpdated())

        val animatorHandler = PrideRelAnimatorHandler.getInstance()
        // State 0 posts the opening animation 200 ms later; state 7 first clears the selection and
        // then plays it; any other state plays nothing.
        when (PrideRelStateHandler.getInstance().state) {
            0 -> Handler().postDelayed({ animatorHandler.playOpeningAnimation() }, 200L)
            7 -> Handler().postDelayed({
                clearSelectedMarker()
                animatorHandler.playOpeningAnimation()
            }, 200L)
        }
    }

    /**
     * Restores the default icon on the selected marker, if there is one, and forgets it; an
     * exception from setIcon is printed and the reference is still cleared.
     */
    fun clearSelectedMarker() {
        if (hasSelectedMarker()) {
            // Default colored marker
            val icon = BitmapDescriptorFactory.fromResource(R.drawable.club_marker_default)
            try {
                selectedMarker!!.setIcon(icon)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            selectedMarker = null
        }
    }

    /**
     * Location client callbacks that pick the first camera target once the client connects.
     */
    inner class ClubMapConnectionCallback : GoogleApiClient.ConnectionCallbacks {
        @SuppressLint("MissingPermission")
        override fun onConnected(bundle: Bundle?) {
            val fineLocationPermissionGranted =
                ContextCompat
                    .checkSelfPermission(
                        this@PrideRelActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
            val coarseLocationPermissionGranted =
                ContextCompat
                    .checkSelfPermission(
                        this@PrideRelActivity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED

            // Without fine or coarse permission the location API is never asked, and the null
            // result sends control to the stored-location fallback below.
            val lastKnownLocation = if (!fineLocationPermissionGranted && !coarseLocationPermissionGranted) {
                null
            } else {
                LocationServices.FusedLocationApi.getLastLocation(googleApiClient!!)
            }

            if (lastKnownLocation == null) {
                // Loads the stored club location on the IO scheduler and moves the camera on the
                // main thread; errors are only logged, so the camera then stays where it was.
                val getLocationObservable =
                    clubRepository
                        .clubLastKnownLocation
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ location -> moveCameraToClubLocation(location) }, OnErrorLogException())
                subscriptions.add(getLocationObservable)

            } else {
                val latLng = LatLng(lastKnownLocation.latitude, lastKnownLocation.longitude)

                // Zoom 11 is the starting zoom for every initial and search target in this screen.
                val googleMapCameraPosition = CameraPosition.builder().target(latLng).zoom(11f).build()
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(googleMapCameraPosition))

                val handler = Handler()
                // Wait until the camera has stopped moving before refreshing.
                handler.postDelayed(object : Runnable {
                    private var lastCameraPosition: CameraPosition? = null

                    override fun run() {
                        if (googleMap.cameraPosition == lastCameraPosition) {
                            clusterManager!!.refreshOnCameraChange = true
                            refreshClubsInRegion()
                        } else {
                            lastCameraPosition = googleMap.cameraPosition
                            handler.postDelayed(this, 200L)
                        }
                    }
                }, 500L)
            }
        }

        /**
         * Same zoom-11 move and settle-then-refresh sequence as the device-location branch,
         * applied to the stored club location.
         */
        private fun moveCameraToClubLocation(location: Location) {
            val latLng = LatLng(location.latitude, location.longitude)
            val googleMapCameraPosition = CameraPosition.builder().target(latLng).zoom(11f).build()
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(googleMapCameraPosition))

            val handler = Handler()
            // Wait until the camera has stopped moving before refreshing.
            handler.postDelayed(object : Runnable {
                private var lastCameraPosition: CameraPosition? = null

                override fun run() {
                    if (googleMap.cameraPosition == lastCameraPosition) {
                        clusterManager!!.refreshOnCameraChange = true
                        refreshClubsInRegion()
                    } else {
                        lastCameraPosition = googleMap.cameraPosition
                        handler.postDelayed(this, 200L)
                    }
                }
            }, 500L)
        }

        override fun onConnectionSuspended(cause: Int) {
        }
    }

    /**
     * Builds an animator that scrolls the map vertically by f pixels in total. Debounced refreshes
     * are paused when it starts, and a refresh is posted 500 ms after it ends. It does not switch
     * refreshOnCameraChange back on.
     */
    fun createCameraAnimator(f: Float): ValueAnimator {
        val translateHeightAnimation = ValueAnimator.ofFloat(0f, f)
        // Each animator gets its own update listener, so the running offset starts from 0 for
        // every animation.
        translateHeightAnimation.addUpdateListener(MapCameraAnimatorUpdateListener())
        translateHeightAnimation.interpolator = AccelerateDecelerateInterpolator()
        val mapAnimatorUpdateListener = object : SimpleAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                // Pause region refreshes while the camera is scrolled.
                clusterManager!!.refreshOnCameraChange = false
            }

            override fun onAnimationEnd(animation: Animator) {
                val handler = Handler()
                var refreshData = { refreshClubsInRegion() }
                handler.postDelayed(refreshData, 500)
            }
        }
        translateHeightAnimation.addListener(mapAnimatorUpdateListener)
        return translateHeightAnimation
    }

    /**
     * Scrolls the camera by a quarter of the screen height; e.g. 1920 px gives 480, passed on as
     * -480. If reading resources throws IllegalStateException the height stays 0 and the animator
     * does not move the map.
     */
    fun createSlideDownAnimator(): ValueAnimator {
        var translateHeight = 0f
        try {
            translateHeight = resources.displayMetrics.heightPixels / 4f
        } catch (ignored: IllegalStateException) {
        }

        return createCameraAnimator(-translateHeight)
    }

    /**
     * Queries the clubs inside the current visible bounds with the selected club id and service
     * filters, and feeds the result to populateClubMarkers.
     */
    fun refreshClubsInRegion() {
        val queryCallback = { response: Response<ClubV1ApiResponse> ->
            populateClubMarkers(response.body()!!.result)
        }

        // Any failure ends here and shows a no-network snackbar, including a null body, which
        // makes the !! above throw, and exceptions from populateClubMarkers.
        val queryCallbackErrorLog = { _: Throwable ->
            val snackBar = Snackbar.make(
                findViewById<RelativeLayout>(R.id.root_view),
                R.string.error_no_network_connection,
                Snackbar.LENGTH_LONG
            )
            snackBar.show()
        }
        // Bounds are read before the coroutine starts, so the query uses the region visible at
        // call time even if the camera moves meanwhile.
        val rectBounds = googleMap.projection.visibleRegion.latLngBounds

        // lifecycleScope runs on the main dispatcher and is cancelled when the activity is
        // destroyed, so the callbacks touch views and the map on the main thread.
        lifecycleScope.launch {
            try {
                val api = retrofitApiClient.clubSearchApi()
                val clubId = userDetails.selectedClubId
                val northEastLat = rectBounds.northeast.latitude
                val southWestLat = rectBounds.southwest.latitude
                val northEastLng = rectBounds.northeast.longitude
                val southWestLng = rectBounds.southwest.longitude
                val serviceIds = serviceFilters

                val response = api.getClubsInLocation(clubId, northEastLat, southWestLat, northEastLng, southWestLng, serviceIds)
                queryCallback(response)
            } catch (e: Throwable) {
                queryCallbackErrorLog(e)
            }
        }
    }

    public override fun finish() {
        super.finish()
        // Sets the exit transition right after finishing, so leaving the screen slides it out to
        // the right.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * Map setup: routes camera and marker events through the cluster manager, sets the click
     * handlers, then connects the location client.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // Requests coarse location only while the flag is false; the callback sets the flag for
        // any result it receives.
        if (!hasLocationPermission) permissionRequester.requestPermission(
            Manifest.permission.ACCESS_COARSE_LOCATION) { _: PermissionResult -> hasLocationPermission = true }

        // The map must be stored before the location client connects, because onConnected reads
        // googleMap.
        this.googleMap = googleMap

        googleMap.uiSettings.isMapToolbarEnabled = false

        clusterManager = ClubClusterManager(this, this.googleMap)
        // The cluster manager receives every camera change, which is where its debounced region
        // refresh runs.
        this.googleMap.setOnCameraChangeListener(clusterManager)
        this.googleMap.setOnMarkerClickListener(clusterManager)

        clusterManager!!.setOnClusterClickListener(
            ClusterManager.OnClusterClickListener<ClubMarker> { cluster -> onClusterClicked(cluster) }
        )

        clusterManager!!.setOnClusterItemClickListener(
            ClusterManager.OnClusterItemClickListener<ClubMarker> { clubMarker, marker ->
                onClusterItemClicked(clubMarker, marker)
            }
        )

        val apiClientBuilder = GoogleApiClient.Builder(this)
        val connectionCallbacks = ClubMapConnectionCallback()
        apiClientBuilder.addConnectionCallbacks(connectionCallbacks)
        val connectionFailedListener = PrideRelConnectionFailedListener(this)
        apiClientBuilder.addOnConnectionFailedListener(connectionFailedListener)
        apiClientBuilder.addApi(LocationServices.API)
        googleApiClient = apiClientBuilder.build()

        // Connecting 400 ms later means onConnected runs only after this setup has finished.
        Handler().postDelayed({ googleApiClient!!.connect() }, 400)
    }

    /**
     * First tap selects a marker and shows its footer; tapping the already selected marker again
     * opens its club detail.
     */
    private fun onClusterItemClicked(clubMarker: ClubMarker, marker: Marker) {
        val animatorHandler = PrideRelAnimatorHandler.getInstance()
        // Markers are compared by map id, not by club, so only the very same map marker counts as
        // a second tap.
        if (selectedMarker != null && marker.id == selectedMarker!!.id) {
            val clubDetailItem = clubDetailItemMapper.fromJsonModel(clubMarker.club)
            clubDetailItem.showPrideRelButton = false
            navigator.openClubDetail(clubDetailItem)
        } else {
            clearSelectedMarker()
            val icon = BitmapDescriptorFactory.fromResource(R.drawable.club_marker_selected)
            try {
                marker.setIcon(icon)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            selectedMarker = marker
            // Refreshes are switched off while the map may still move after the tap, so the region
            // reload cannot rebuild markers under the new selection.
            clusterManager!!.renderer.setSelectedMarker(marker)
            clusterManager!!.refreshOnCameraChange = false

            val viewHolder = PrideRelListItemViewHolder(findViewById(R.id.club_finder_item_footer))
            viewHolder.bind(PrideRelListItem(clubMarker.club))

            val handler = Handler()
            // Wait until the camera has stopped moving before showing the item footer.
            handler.postDelayed(object : Runnable {
                private var lastCameraPosition: CameraPosition? = null

                // Once the camera is still, the footer animation plays unless the state is already
                // 4, and refreshes on camera change are switched back on in both cases.
                override fun run() {
                    if (googleMap.cameraPosition == lastCameraPosition) {
                        if (PrideRelStateHandler.getInstance().state != 4) {
                            val animatorSet = AnimatorSet()
                            animatorSet.duration = 400L
                            // The expanded footer's measured height is the distance the FAB
                            // container moves up, so the FAB rests just above the footer.
                            val itemFooterHeight = animatorHandler.expandedFooterContainer!!.measuredHeight
                            animatorSet.playTogether(
                                animatorHandler.fabContainer!!.animateToOffset(itemFooterHeight),
                                animatorHandler.footerContainer!!.slideDownAnimator,
                                animatorHandler.expandedFooterContainer!!.slideUpAnimator
                            )
                            // The listener records state 4 for the shared state handler, which the
                            // check above uses to skip replaying the animation.
                            animatorSet.addListener(animatorHandler.StateChangeListener(4))
                            animatorSet.start()
                        }
                        clusterManager!!.refreshOnCameraChange = true
                    } else {
                        lastCameraPosition = googleMap.cameraPosition
                        handler.postDelayed(this, 200L)
                    }
                }
            }, 200L)
        }
    }

    /**
     * Zooms two levels closer on the cluster, e.g. zoom 11 becomes 13, and reclusters once the
     * camera settles so the cluster splits at the new zoom.
     */
    private fun onClusterClicked(cluster: Cluster<ClubMarker>) {
        val cameraPosition = CameraPosition.builder()
            .target(cluster.position)
            .zoom(googleMap.cameraPosition.zoom + 2)
            .build()
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

        val handler = Handler()
        // Wait until the camera has stopped moving before reclustering.
        handler.postDelayed(object : Runnable {
            private var lastCameraPosition: CameraPosition? = null

            override fun run() {
                if (googleMap.cameraPosition == lastCameraPosition) {
                    clusterManager!!.cluster()
                } else {
                    lastCameraPosition = googleMap.cameraPosition
                    handler.postDelayed(this, 200L)
                }
            }
        }, 200L)
    }

    /**
     * Clears the selection and slides the camera; the search listener then flies to the point and
     * refreshes after the slide ends.
     */
    private fun onSearchClicked(latLng: LatLng) {
        clearSelectedMarker()
        val animator = createSlideDownAnimator()
        animator.addListener(PrideRelSearchAnimatorListener(this, latLng))
        animator.start()
    }

    private fun onStateChanged(state: Int) {
        if (state == 0) {
            clearSelectedMarker()
        }
    }

    private fun showClubList() {
        PrideRelAnimatorHandler.getInstance().playTopAnimation()
    }

    private fun onClubListItemClicked(item: PrideRelListItem) {
        val clubDetailItem = clubDetailItemMapper.fromJsonModel(item.clubModel)
        clubDetailItem.showPrideRelButton = false
        navigator.openClubDetail(clubDetailItem)
    }

    /**
     * Wires views, insets and the shared animator handler before asking for the map, so everything
     * the map callbacks use already exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_finder)
        // The shared state is reset to 0 on every creation, so a state left from an earlier visit
        // does not change the opening animation.
        PrideRelStateHandler.getInstance().state = 0
        Injector.get(this).injectPrideRelActivity(this)

        findViewById<PrideRelFabContainer>(R.id.club_finder_fab_container).setOnApplyWindowInsetsListener(insetsListener)
        findViewById<PrideRelFooterContainer>(R.id.club_finder_list_footer_container).setOnApplyWindowInsetsListener(insetsListener)
        findViewById<PrideRelFooterContainer>(R.id.club_finder_item_footer_container).setOnApplyWindowInsetsListener(insetsListener)

        findViewById<BrandAwareToolbar>(R.id.toolbar).visibility = View.GONE
        findViewById<BrandAwareToolbar>(R.id.toolbar).setTitle(R.string.clubinfo_finder)
        findViewById<BrandAwareToolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        findViewById<BrandAwareToolbar>(R.id.toolbar).setPadding(0, resources.getStatusBarHeight(), 0, 0)
        findViewById<BrandAwareToolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }

        // Accent color for the FAB
        if (userDetails.hasCustomAccentColor()) {
            val accentColor = accentColor.getColor()
            findViewById<FloatingActionButton>(R.id.fab).setColorRipple(accentColor)
            findViewById<FloatingActionButton>(R.id.fab).setColorNormal(accentColor)
            findViewById<FloatingActionButton>(R.id.fab).setColorPressed(accentColor)
        }

        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener(PrideRelFabClickListener(serviceFilters))

        // Touch listener for the list footer
        val gestureListener = PrideRelFooterGestureListener()
        // The detector's return value is passed back as the touch listener's result, which decides
        // whether the footer button consumes the event.
        val dragAndTapGestureDetector = DragAndTapGestureDetector(this, gestureListener)
        findViewById<Button>(R.id.club_finder_list_footer).setOnTouchListener { _, event ->
            dragAndTapGestureDetector.onTouchEvent(event)
        }

        // The animator handler is a shared singleton; each new activity overwrites its view and
        // activity references with its own.
        val animatorHandler = PrideRelAnimatorHandler.getInstance()
        animatorHandler.fabContainer = findViewById(R.id.club_finder_fab_container)
        animatorHandler.footerContainer = findViewById(R.id.club_finder_list_footer_container)
        animatorHandler.expandedFooterContainer = findViewById(R.id.club_finder_item_footer_container)
        animatorHandler.activity = this

        setSystemUI(BaseActivity.SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_REGULAR_NAV)
        // Triggers a new insets pass so insetsListener pads the three containers after the system
        // UI change.
        window.decorView.requestApplyInsets()

        val extraServices = intent.getStringArrayListExtra(EXTRA_SERVICES)
        serviceFilters = extraServices ?: ArrayList()

        val fragmentManager = supportFragmentManager
        fragmentBackStackHandler = FragmentBackStackHandler(fragmentManager)

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // Map setup continues asynchronously in onMapReady.
        mapFragment.getMapAsync(this)
    }

    /**
     * Disconnects the location client and drops all subscriptions, including a pending
     * stored-location query, so no bus events reach a paused screen.
     */
    override fun onPause() {
        super.onPause()
        if (googleApiClient != null && googleApiClient!!.isConnected) {
            googleApiClient!!.disconnect()
        }
        subscriptions.clear()
    }

    /**
     * Re-subscribes the bus handlers on each resume; each mode value chooses which event the
     * shared callback handler type processes.
     */
    override fun onResume() {
        super.onResume()
        subscriptions.add(PrideRelBus.searchResultSubject.subscribe(PrideRelCallbackHandler(this, MODE_HANDLE_SEARCH)))
        subscriptions.add(PrideRelBus.stateChangedSubject.subscribe(PrideRelCallbackHandler(this, MODE_HANDLE_STATE_CHANGED)))
        subscriptions.add(PrideRelBus.listItemClickedSubject.subscribe(PrideRelCallbackHandler(this, MODE_HANDLE_LIST_CLICK)))
        subscriptions.add(FragmentBackStackHandlerBus.onBackStackPopped.subscribe(PrideRelCallbackHandler(this, MODE_HANDLE_BACKSTACK_POPPED)))
        subscriptions.add(PrideRelBus.footerSingleTapUpSubject.subscribe { showClubList() })
        subscriptions.add(PrideRelBus.footerDraggedUpSubject.subscribe { showClubList() })

        analyticsInteractor.trackScreen(AnalyticsScreen.CLUB_FINDER)
    }

    inner class ClubDataUpdated

    /**
     * Cluster manager that also reloads the visible region after camera moves, but only while
     * refreshOnCameraChange is true.
     */
    inner class ClubClusterManager(context: Context, googleMap: GoogleMap) : ClusterManager<ClubMarker>(context, googleMap) {

        var refreshOnCameraChange = false

        var handler = Handler()
        private val refreshRunnable = Runnable { refreshClubsInRegion() }
        private val refreshDelay = 250

        /**
         * Debounce: each change cancels the pending refresh and posts it again 250 ms later;
         * changes at 0, 100 and 200 ms give a single refresh at 450 ms.
         */
        override fun onCameraChange(cameraPosition: CameraPosition) {
            // Debounce region refreshes while the camera moves
            if (refreshOnCameraChange) {
                handler.removeCallbacks(refreshRunnable)
                handler.postDelayed(refreshRunnable, refreshDelay.toLong())
            }
        }

    }

    inner class MapCameraAnimatorUpdateListener : ValueAnimator.AnimatorUpdateListener {
        /**
         * The last animated value, so each update scrolls the map only by the difference.
         */
        private var lastAnimatedValue = 0f

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val updatedAnimationValue = animation.animatedValue as Float
            // Scrolls by the step since the last frame; e.g. for f = -480 the values run from 0 to
            // -480, each step is positive, and the steps add up to 480 px.
            val latUpdate = lastAnimatedValue - updatedAnimationValue

            val update: CameraUpdate = CameraUpdateFactory.scrollBy(0f, latUpdate)
            googleMap.moveCamera(update)

            lastAnimatedValue = updatedAnimationValue
        }
    }

    fun hasSelectedMarker(): Boolean {
        return selectedMarker != null
    }

    companion object {
        /**
         * Intent extra key for the service id list that onCreate reads into serviceFilters.
         */
        const val EXTRA_SERVICES = "extra_services"

        /** The modes of PrideRelCallbackHandler for the bus events this screen follows. */
        private const val MODE_HANDLE_BACKSTACK_POPPED = 0
        private const val MODE_HANDLE_LIST_CLICK = 2
        private const val MODE_HANDLE_SEARCH = 4
        private const val MODE_HANDLE_STATE_CHANGED = 5
    }
}
