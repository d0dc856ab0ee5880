/*
 * Shows gym clubs on a Google map with marker clustering, a list footer, an item footer and a FAB,
 * and keeps the markers in step with the visible map region. onCreate wires the views, the
 * injected dependencies and the shared animator singleton, then asks for the map. onMapReady
 * installs the cluster manager, its click handlers and a location client. Camera moves are watched
 * by the cluster manager's debounced handler and by helper runnables that poll until the camera
 * settles; several of those runnables then call refreshClubsInRegion, whose result goes to
 * onClubsLoaded. Bus subscriptions exist only between onResume and onPause, and clusteringEnabled
 * is switched off during several programmatic camera moves so the debounced handler does not fire.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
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
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.snackbar.Snackbar
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.extensions.ActionRunnable
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.common.presentation.permission.PermissionResult
import velrato.android.common.presentation.widget.confirmation.view.DispatchingTouchListener
import velrato.android.ui.activity.presentation.screen.activity.history.view.HistoryInsetsListener
import velrato.android.ui.activity.presentation.widget.workoutcomplete.WorkoutCompleteActionRunnable
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.animation.SimpleAnimatorListener
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.club.detail.model.ClubDetailItemMapper
import velrato.android.virtuagym.presentation.screen.club.detail.view.ClubDetailActivity
import velrato.android.virtuagym.presentation.screen.club.finder.view.backstackhandler.FragmentBackStackHandler
import velrato.android.virtuagym.presentation.screen.club.finder.view.backstackhandler.FragmentBackStackHandlerBus
import velrato.android.virtuagym.presentation.screen.club.finder.view.clustering.ClusterManager
import velrato.android.virtuagym.presentation.screen.club.finder.view.fab.ClubFinderFabClickListener
import velrato.android.virtuagym.presentation.screen.club.finder.view.footer.ClubFinderFooterGestureListener
import velrato.android.virtuagym.presentation.screen.club.finder.view.list.ClubFinderListItem
import velrato.android.virtuagym.presentation.screen.club.finder.view.list.ClubFinderListItemViewHolder
import velrato.android.virtuagym.presentation.screen.club.finder.view.map.ClubMarker
import velrato.virtuagym.client.android.databinding.ActivityClubFinderBinding
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import java.io.IOException
import javax.inject.Inject

class ClubFinderActivity : BaseActivity(), OnMapReadyCallback {
    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var clubFinderBus: ClubFinderBus

    @Inject
    lateinit var fragmentBackStackHandlerBus: FragmentBackStackHandlerBus

    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Assigned only in onMapReady; code that can run earlier, such as onResume, checks
     * isInitialized first.
     */
    lateinit var googleMap: GoogleMap
    lateinit var mapFragment: SupportMapFragment
    /**
     * Stays null until onMapReady builds it, and is disconnected in onPause only when connected.
     */
    var googleApiClient: GoogleApiClient? = null
    /**
     * Created in onMapReady, so every !! use below assumes the map callback has already run.
     */
    var clusterManager: ClubClusterManager? = null
    /**
     * The marker currently drawn with the selected icon. A tap on a marker with the same id opens
     * the details screen instead of selecting it again, and onClubsLoaded never prunes the marker
     * at its position.
     */
    var selectedMarker: Marker? = null

    @Inject
    lateinit var permissionRequester: PermissionRequester

    @Inject
    lateinit var clubRepository: ClubRepository

    var backStackHandler: FragmentBackStackHandler? = null

    /**
     * Set by the permission callback; while it is false, each onMapReady call requests coarse
     * location again.
     */
    var locationPermissionGranted = false

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var clubDetailItemMapper: ClubDetailItemMapper

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Created lazily without locking on first access, which is the setContentView call in
     * onCreate.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityClubFinderBinding.inflate(layoutInflater) }

    /**
     * Holds the bus and repository subscriptions. It is cleared in onPause, and onResume adds the
     * bus subscriptions again, so they are active only while the activity is resumed.
     */
    val subscriptions = CompositeSubscription()

    /**
     * Markers currently handed to the cluster manager. Entries are removed by index from
     * clubFinderListItems as well, so both lists must receive items in the same order.
     */
    val drawnClubMarkers = ArrayList<ClubMarker>()
    /**
     * Scratch list for the new markers of one load; it is emptied once they are moved into
     * drawnClubMarkers.
     */
    val pendingClubMarkers = ArrayList<ClubMarker>()
    /**
     * List entries for the drawn clubs, kept index-aligned with drawnClubMarkers.
     */
    val clubFinderListItems = ArrayList<ClubFinderListItem>()

    /**
     * Service filters sent with each club search. The FAB click listener holds this same instance,
     * so the list has to be changed in place, not replaced.
     */
    var serviceFilters = ArrayList<String>()
    /**
     * One listener instance shared by the three bottom containers.
     */
    val insetsListener = HistoryInsetsListener(1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Resets the shared state singleton to 0, which onClubsLoaded treats as the first load and
        // answers with the first-load footer action.
        ClubFinderStateHandler.getInstance().state = 0

        // Injection must happen before the userDetails and accentColor reads below.
        Injector.get(this).injectClubFinderActivity(this)

        binding.clubFinderFabContainer.setOnApplyWindowInsetsListener(insetsListener)
        binding.clubFinderListFooterContainer.setOnApplyWindowInsetsListener(insetsListener)
        binding.clubFinderItemFooterContainer.setOnApplyWindowInsetsListener(insetsListener)

        binding.toolbar.visibility = View.GONE
        binding.toolbar.setTitle(R.string.clubinfo_finder)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        // Top padding equal to the status bar height, because the status bar is made transparent
        // below and the toolbar would otherwise sit under it.
        binding.toolbar.setPadding(0, UIExtensionsUtils.getStatusBarHeight(resources), 0, 0)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Only the pro version tints the FAB, using one accent color for the normal, pressed and
        // ripple states.
        if (userDetails.isProVersion) {
            val bgColor = accentColor.asBgColorOnFocused()
            binding.fab.setColorRipple(bgColor)
            binding.fab.colorNormal = bgColor
            binding.fab.colorPressed = bgColor
        }

        binding.fab.setOnClickListener(ClubFinderFabClickListener(serviceFilters))

        val gestureListener = ClubFinderFooterGestureListener()
        val dragAndTapGestureDetector = DragAndTapGestureDetector(this, gestureListener)
        binding.clubFinderListFooter.setOnTouchListener(DispatchingTouchListener(dragAndTapGestureDetector, 9))

        // The animator handler is a singleton that receives this activity's containers and the
        // activity itself; the click handlers and runnables fetch the same instance.
        val animatorHandler = ClubFinderAnimatorHandler.getInstance()
        animatorHandler.fabContainer = binding.clubFinderFabContainer
        animatorHandler.listFooterContainer = binding.clubFinderListFooterContainer
        animatorHandler.footerContainer = binding.clubFinderItemFooterContainer
        animatorHandler.activity = this

        setSystemUI(BaseActivity.SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_REGULAR_NAV)
        // Asks for insets again so the listeners set above receive values that reflect the new
        // system UI flags.
        window.decorView.requestApplyInsets()

        //Retrieve the inner map fragment from its container
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment

        // Fills the same list that was given to the FAB click listener above, so both share it.
        intent.getStringArrayListExtra(extraServicesKey)?.let { serviceFilters.addAll(it) }

        backStackHandler = FragmentBackStackHandler(supportFragmentManager)

        // Will trigger onMapReady
        mapFragment.getMapAsync(this)
    }

    override fun onPause() {
        super.onPause()

        if (googleApiClient != null && googleApiClient!!.isConnected) {
            googleApiClient!!.disconnect()
        }

        subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // Subscribed anew on each resume because onPause clears the composite.
        subscriptions.add(
                clubFinderBus.subscribeToSearchClicked(ConnectionButtonClickListener(this, 4))
        )

        subscriptions.add(
                clubFinderBus.subscribeToStateChanged(ConnectionButtonClickListener(this, 5))
        )

        subscriptions.add(
                fragmentBackStackHandlerBus.subscribe(ConnectionButtonClickListener(this, 0))
        )

        subscriptions.add(
                clubFinderBus.subscribeToFooterSingleTapUp(ConnectionButtonClickListener(this, 1))
        )

        subscriptions.add(
                clubFinderBus.subscribeToFooterDraggedUp(ConnectionButtonClickListener(this, 3))
        )

        subscriptions.add(
                clubFinderBus.subscribeToClubListItemClicked(ConnectionButtonClickListener(this, 2))
        )

        // The resume call is forwarded to the map fragment explicitly.
        mapFragment.onResume()
        if (this::googleMap.isInitialized) {
            // Re-apply the current map type to refresh the map
            googleMap.mapType = googleMap.mapType
        }
        // Reports a screen view on every resume, not only on creation.
        analyticsInteractor.onScreenViewed(AnalyticsScreen.CLUB_FINDER)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The request is not awaited: setup continues at once, and the callback sets the flag
        // without inspecting the PermissionResult.
        if (!locationPermissionGranted) {
            val action = { _: PermissionResult -> locationPermissionGranted = true }
            permissionRequester.requestPermissions(
                action,
                *arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
            )
        }
        this.googleMap = googleMap

        googleMap.uiSettings.isMapToolbarEnabled = false

        // Add marker clustering to the map
        clusterManager = ClubClusterManager(this, this.googleMap)
        // The cluster manager receives both the camera changes and the marker clicks.
        this.googleMap.setOnCameraChangeListener(clusterManager)
        this.googleMap.setOnMarkerClickListener(clusterManager)

        // Tapping the already selected marker opens the club details screen, tapping any other marker selects it.
        clusterManager!!.setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<ClubMarker> { data, marker ->
            val animatorHandler = ClubFinderAnimatorHandler.getInstance()
            // Selection is compared by marker id, so a first tap selects a marker and a second tap
            // on it opens the details screen.
            val isAlreadySelected = selectedMarker != null && marker.id == selectedMarker!!.id
            val club = data.club

            if (!isAlreadySelected) {
                // The previous marker gets its default icon back before this one becomes the
                // selection.
                deselectMarker()
                val selectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.club_marker_selected)
                // A failure to swap the icon is only logged, and the selection goes ahead.
                try {
                    marker.setIcon(selectedIcon)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                selectedMarker = marker

                clusterManager!!.renderer.selectMarker(marker)
                // Clustering stays off while the camera moves to the selection, so the debounced
                // camera handler does not fire; ClusterItemClickedRunnable turns it back on.
                clusterManager!!.clusteringEnabled = false

                val viewHolder = ClubFinderListItemViewHolder(binding.clubFinderItemFooter)
                viewHolder.bind(ClubFinderListItem(club))

                val runAfterMapMoved = Handler()

                // After 200 ms the runnable polls every 200 ms until two camera samples match. It
                // then animates the footer in, unless the state is 4, and re-enables clustering.
                runAfterMapMoved.postDelayed(ClusterItemClickedRunnable(this@ClubFinderActivity, animatorHandler, runAfterMapMoved), 200)
            } else {
                // The second tap opens the detail screen for the mapped club with request code 24.
                val clubDetailItem = clubDetailItemMapper.fromJsonModel(club)
                clubDetailItem.isProVersion = false
                val intent = Intent(navigator.getActivity(), ClubDetailActivity::class.java)
                intent.putExtra("extra_club_id", clubDetailItem)
                intent.putExtra("extra_is_from_club_switcher", true)
                navigator.startActivityForResult(intent, 24, ActivityTransition.PUSH_IN_FROM_RIGHT)
            }
        })

        // A cluster tap zooms two levels closer, centered on the cluster; for example, zoom 11
        // becomes 13.
        clusterManager!!.setOnClusterClickListener(ClusterManager.OnClusterClickListener<ClubMarker> { cluster ->
            val latLng = CameraPosition.Builder()
                .target(cluster.position)
                .zoom(this@ClubFinderActivity.googleMap.cameraPosition.zoom + 2)
                .build()
            this@ClubFinderActivity.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(latLng))

            val runAfterMapMoved = Handler()
            // Once the camera has settled, ClusterClickedRunnable re-clusters the markers.
            runAfterMapMoved.postDelayed(ClusterClickedRunnable(this@ClubFinderActivity, runAfterMapMoved), 200)
        })

        // Uses the location API; ClubMapConnectionCallback centers the map when the client
        // connects, and ConnectionFailedListener handles a failed connection.
        googleApiClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(ClubMapConnectionCallback())
            .addOnConnectionFailedListener(ConnectionFailedListener(this))
            .addApi(LocationServices.API)
            .build()

        val runAfterAnimation = Handler()
        runAfterAnimation.postDelayed(ActivityDelayedRunnable(this, 0), 400)
    }

    /**
     * Restores the default icon on the selected marker, logging any failure, and clears the
     * selection; it does nothing when no marker is selected.
     */
    fun deselectMarker() {
        if (selectedMarker != null) {
            val defaultIcon = BitmapDescriptorFactory.fromResource(R.drawable.club_marker_default)
            try {
                selectedMarker!!.setIcon(defaultIcon)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            selectedMarker = null
        }
    }

    /**
     * Builds, but does not start, an ease-in-out animator that scrolls the camera vertically by
     * minus scrollAmount pixels in total. Each frame scrolls by the change since the last frame,
     * so frames at 0, 100 and 300 for a scrollAmount of 300 scroll by -100 and then -200.
     * Clustering is switched off at the start, and an activity action is posted 500 ms after the
     * end.
     */
    fun createCameraAnimator(scrollAmount: Float): ValueAnimator {
        val mapAnimator = ValueAnimator.ofFloat(0f, scrollAmount)
        mapAnimator.addUpdateListener(MapCameraAnimatorUpdateListener())

        mapAnimator.interpolator = AccelerateDecelerateInterpolator()
        mapAnimator.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                val runAfterAnimation = Handler()
                runAfterAnimation.postDelayed(ActivityDelayedRunnable(this@ClubFinderActivity, 3), 500)
            }

            override fun onAnimationStart(animation: Animator) {
                clusterManager!!.clusteringEnabled = false
            }
        })
        return mapAnimator
    }

    /**
     * Reads the visible bounds before launching and searches that box with the primary club id and
     * the service filters. lifecycleScope runs on the main thread, so the snackbar and
     * onClubsLoaded run there. A cancellation is rethrown so the scope can stop the coroutine. Any
     * other failure, including a null body hitting the !!, shows the no-network snackbar and skips
     * onClubsLoaded.
     */
    fun refreshClubsInRegion() {
        val mapRegion = googleMap.projection.visibleRegion.latLngBounds
        lifecycleScope.launch {
            val clubs = try {
                val response = retrofitApiClient
                    .clubSearchApi
                    .getClubsInLocation(
                        userDetails.getPrimaryClubId(),
                        mapRegion.northeast.latitude,
                        mapRegion.southwest.latitude,
                        mapRegion.northeast.longitude,
                        mapRegion.southwest.longitude,
                        serviceFilters
                    )
                response.body()!!.result
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Snackbar.make(binding.root, R.string.error_no_network_connection, Snackbar.LENGTH_LONG).show()
                return@launch
            }
            onClubsLoaded(clubs)
        }
    }

    /**
     * Merges a search result into the map. New clubs with coordinates become markers and list
     * items, then drawn markers outside the current bounds are removed, except the one at the
     * selected marker's exact position.
     */
    fun onClubsLoaded(clubs: List<ClubV1JsonModel>) {
        val clubFinderListItems = this@ClubFinderActivity.clubFinderListItems
        val pendingClubMarkers = this@ClubFinderActivity.pendingClubMarkers
        val drawnClubMarkers = this@ClubFinderActivity.drawnClubMarkers
        val iterator = clubs.iterator()

        try {
            while (iterator.hasNext()) {
                val club = iterator.next()
                // Clubs already drawn are matched by club id, so results from earlier searches are
                // not added again.
                val alreadyPresent = drawnClubMarkers.any() { clubMarker ->
                    clubMarker.clubId == club.club_id
                }

                if (alreadyPresent) { continue }

                // Clubs without GPS coordinates are skipped.
                if (club.gps_location != null) {
                    pendingClubMarkers.add(ClubMarker(club))
                    clubFinderListItems.add(ClubFinderListItem(club))
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Only the new markers go to the cluster manager; they then join the drawn list, and the
        // scratch list is emptied for the next load.
        clusterManager!!.addItems(pendingClubMarkers)

        drawnClubMarkers.addAll(pendingClubMarkers)
        pendingClubMarkers.clear()

        // Remove club markers that are no longer in the current map bounds.
        val latLngBounds = googleMap.projection.visibleRegion.latLngBounds

        // Index loop because items are removed while iterating. After a removal, i is decremented
        // and then incremented, so the element that shifted into slot i is checked next; removing
        // index 2 of 5 leaves i at 2 for the former index 3.
        var i = 0
        while (i < drawnClubMarkers.size) {
            val clubMarker = drawnClubMarkers[i]
            if (!latLngBounds.contains(clubMarker.position)) {
                // Never remove the marker that the user has selected
                if (selectedMarker != null) {
                    val selectedPosition = selectedMarker!!.position
                    // The selected marker is matched by exact coordinates, since drawn items are
                    // ClubMarker data while the selection is a map Marker.
                    if (clubMarker.position.latitude == selectedPosition.latitude &&
                        clubMarker.position.longitude == selectedPosition.longitude) {
                        i++
                        continue
                    }
                }

                // This index is also passed to the cluster manager and used on
                // clubFinderListItems, which relies on all of them keeping the order of
                // drawnClubMarkers.
                val indexToRemove = drawnClubMarkers.indexOf(clubMarker)

                clusterManager!!.removeItem(indexToRemove)
                drawnClubMarkers.remove(clubMarker)
                clubFinderListItems.removeAt(indexToRemove)
                i--
            }
            i++
        }

        // Re-clusters once after all additions and removals, then tells bus subscribers that the
        // data changed.
        clusterManager!!.cluster()
        clubFinderBus.post(ClubDataUpdated())

        ClubFinderAnimatorHandler.getInstance().let { animatorHandler ->
            when (ClubFinderStateHandler.getInstance().state) {
                // First loading
                0 -> Handler().postDelayed(WorkoutCompleteActionRunnable(animatorHandler, 2), 200)
                // In state 7 a different action is posted after 200 ms; other states post nothing.
                7 -> Handler().postDelayed(ActionRunnable(10, this, animatorHandler), 200)
                else -> { }
            }
        }
    }

    override fun finish() {
        super.finish()
        // Sets the slide-out exit transition each time the activity finishes.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * Event type posted on clubFinderBus after each load; it carries no data.
     */
    inner class ClubDataUpdated

     /**
      * Replaces the base camera handling without calling it. While clusteringEnabled is false,
      * camera changes are ignored. Otherwise, changes at 0, 100 and 200 ms make the action run
      * once, at 450 ms.
      */
     inner class ClubClusterManager(context: Context, map: GoogleMap) : ClusterManager<ClubMarker>(context, map) {
        // Debounces camera changes: the runnable only runs once the camera has not changed for debounceMillis.
        val handler = Handler()
        val cameraRunnable = ActivityDelayedRunnable(this@ClubFinderActivity, 2)
        val debounceMillis = 250

        /**
         * Starts false; the settle runnables set it to true, and programmatic camera moves set it
         * to false.
         */
        var clusteringEnabled = false

        override fun onCameraChange(cameraPosition: CameraPosition) {
            if (clusteringEnabled) {
                handler.removeCallbacks(cameraRunnable)
                handler.postDelayed(cameraRunnable, debounceMillis.toLong())
            }
        }
    }

    inner class MapCameraAnimatorUpdateListener : ValueAnimator.AnimatorUpdateListener {
        /**
         * Previous animated value, so that each frame scrolls only by the change since the last
         * frame.
         */
        var lastValue = 0f

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            val delta = lastValue - value
            val update = try {
                CameraUpdateFactory.scrollBy(0f, delta)
            } catch (e: RemoteException) {
                // A RemoteException from the maps factory is rethrown wrapped in the maps runtime
                // exception.
                throw RuntimeRemoteException(e)
            }
            googleMap.moveCamera(update)
            lastValue = value
        }
    }

    companion object {
        /**
         * Intent extra key for the service filters read in onCreate.
         */
        const val extraServicesKey = "extra_services"
        /**
         * Zoom level used when centering on the device location or a search result.
         */
        const val defaultZoom = 11
    }

    /**
     * When the location client connects, centers the map on the last known device location, or on
     * the current club if there is none.
     */
    inner class ClubMapConnectionCallback : GoogleApiClient.ConnectionCallbacks {
        /**
         * The lint check is suppressed because the permission is checked by hand below.
         */
        @SuppressLint("MissingPermission")
        override fun onConnected(bundle: Bundle?) {
            // When the device location is known, center the map on it.
            var lastLocation: Location? = null

            val locationClient = LocationServices.getFusedLocationProviderClient(this@ClubFinderActivity)
            val locationPermission =
                ContextCompat.checkSelfPermission(this@ClubFinderActivity, Manifest.permission.ACCESS_FINE_LOCATION)
            val coarseLocationPermission =
                ContextCompat.checkSelfPermission(this@ClubFinderActivity, Manifest.permission.ACCESS_COARSE_LOCATION)

            // Either fine or coarse location is enough. A successful lookup can still deliver a
            // null location, which centerMap treats like a failure.
            if (locationPermission == PackageManager.PERMISSION_GRANTED || coarseLocationPermission == PackageManager.PERMISSION_GRANTED) {
                // The listener runs asynchronously, so the map is centred from inside it.
                locationClient.lastLocation.addOnSuccessListener { location ->
                    lastLocation = location
                    centerMap(lastLocation)
                }.addOnFailureListener { centerMap(null) }
            } else {
                centerMap(lastLocation)
            }
        }

        /**
         * With a location, animates to it at defaultZoom and after 500 ms starts
         * ConnectedCameraRunnable, which waits for the camera to settle, enables clustering and
         * refreshes the clubs. Without one, the current club is loaded on the io scheduler and
         * handed to CurrentClubCameraAction on the main thread; errors are only logged.
         */
        private fun centerMap(lastLocation: Location?) {
            val targetLocation = lastLocation
            if (targetLocation != null) {
                val newLocation = LatLng(targetLocation.latitude, targetLocation.longitude)

                val position = CameraPosition.Builder().target(newLocation).zoom(defaultZoom
                    .toFloat()).build()
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position))

                val runAfterMapMoved = Handler()
                runAfterMapMoved.postDelayed(ConnectedCameraRunnable(this@ClubFinderActivity, runAfterMapMoved), 500)
            } else {
                val subscription = clubRepository.getCurrentClub()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CurrentClubCameraAction(this@ClubFinderActivity), OnErrorLogException())

                // Kept in subscriptions so that onPause cancels a pending lookup.
                subscriptions.add(subscription)
            }
        }

        /**
         * Suspension is ignored.
         */
        override fun onConnectionSuspended(i: Int) {
        }
    }
}
