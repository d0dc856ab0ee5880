/*
 * Shows a recorded GPS track on an embedded Google MapView inside a ConstraintLayout. Construction
 * injects dependencies, inflates one of two map layouts chosen by a styleable attribute, and ties
 * the MapView to the host activity's lifecycle. drawStyledPathWhenReady and drawPathWhenReady
 * request the GoogleMap and hand the data to a GpsPathMapCallback. When the map is ready, that
 * callback reaches drawPath, after setMapStyle in mode 0. drawPath clears the map, adds the track,
 * paused stretches, start, finish and numbered distance markers, then fits the camera.
 */
package velrato.android.ui.activity.presentation.screen.training.gpsmap.view

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.RemoteException
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.android.gms.maps.model.RuntimeRemoteException

import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.getStyleable
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.widget.image.ImageWithText
import velrato.android.features.ui.activity.R
import velrato.android.features.ui.activity.databinding.ViewGpsMapBinding
import velrato.android.features.ui.activity.databinding.ViewGpsMapLiteBinding
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPathPoint
import velrato.android.ui.activity.injection.component.ActivityUIViewComponent

import javax.inject.Inject

/**
 * The host must be an AppCompatActivity, because init casts the injected Activity to one to reach
 * its lifecycle.
 */
class GpsPathMapView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    @Inject
    lateinit var primaryColor: PrimaryColor
    @Inject
    lateinit var activity: Activity

    /**
     * Decides whether setMapStyle enables gestures; it is set to true only when the attribute is
     * false and ViewGpsMapBinding is inflated.
     */
    private var useLiteLayout: Boolean = false

    private lateinit var map: MapView

    init {
        (CommonInjector.getComponentProvider()
            .component(ActivityUIViewComponent::class, this) as ActivityUIViewComponent).injectGpsPathMapView(this)

        var isLiteMode = false
        // getBoolean is given true as the fallback for index 0.
        attrs.getStyleable(context, R.styleable.GpsPathMapView) {
            isLiteMode = getBoolean(0, true)
        }

        // Gestures are only enabled on the full map, see setMapStyle.
        if (isLiteMode) {
            useLiteLayout = false
            ViewGpsMapLiteBinding.inflate(LayoutInflater.from(context), this, true).map
        } else {
            useLiteLayout = true
            ViewGpsMapBinding.inflate(LayoutInflater.from(context), this, true).map
        }.also {
            map = it
        }

        // The Maps SDK is initialized before the MapView receives lifecycle calls or getMapAsync.
        MapsInitializer.initialize(context)
        // MapView needs the activity's lifecycle forwarded. A lifecycle registry replays missed
        // events to a newly added observer, so a view built after the activity started still gets
        // onCreate, onStart and onResume in order.
        with((activity as AppCompatActivity).lifecycle) {
             addObserver(LifecycleEventObserver { _, event ->
                when (event) {
                    // A fresh empty Bundle is passed, so no saved map state is restored.
                    Lifecycle.Event.ON_CREATE -> map.onCreate(Bundle())
                    Lifecycle.Event.ON_START -> map.onStart()
                    Lifecycle.Event.ON_RESUME -> map.onResume()
                    Lifecycle.Event.ON_PAUSE -> map.onPause()
                    Lifecycle.Event.ON_STOP -> map.onStop()
                    Lifecycle.Event.ON_DESTROY -> map.onDestroy()
                    else -> Unit
                }
            })
        }
    }

    /**
     * An empty path returns without requesting the map, because drawPath calls first() and builds
     * LatLngBounds, which both throw on no points.
     */
    fun drawStyledPathWhenReady(path: List<GpsPathPoint>, distancePoints: List<LatLng>) {
        with(path) {
            if (isEmpty()) return
            map.getMapAsync(GpsPathMapCallback(this@GpsPathMapView, path, distancePoints, 0))
        }
    }

    /**
     * Mode 1 draws without calling setMapStyle, so style and UI settings stay as they are.
     */
    fun drawPathWhenReady(path: List<GpsPathPoint>, distancePoints: List<LatLng>) {
        with(path) {
            if (isEmpty()) return
            map.getMapAsync(GpsPathMapCallback(this@GpsPathMapView, path, distancePoints, 1))
        }
    }

    companion object {
        fun drawPathOnMap(
            view: GpsPathMapView,
            path: List<GpsPathPoint>,
            distancePoints: List<LatLng>,
            map: GoogleMap
        ) {
            view.setMapStyle(map)
            view.drawPath(map, path, distancePoints)
        }
    }

    /**
     * Gestures follow useLiteLayout. The toolbar, compass and my-location button are turned off. A
     * RemoteException from the wrapped settings calls is rethrown unchecked as
     * RuntimeRemoteException.
     */
    private fun setMapStyle(googleMap: GoogleMap) {
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.gps_map_style))
        // Clicks on the map are consumed without any action.
        googleMap.setOnMapClickListener { }
        googleMap.uiSettings.apply {
            try {
                setAllGesturesEnabled(useLiteLayout)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            setMapToolbarEnabled(false)
            try {
                setCompassEnabled(false)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                setMyLocationButtonEnabled(false)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }

    /**
     * The drawable is rendered onto an ARGB_8888 bitmap of its intrinsic size, and setBounds makes
     * draw fill exactly that bitmap. If no drawable is found, icon gets null and the marker keeps
     * the default pin.
     */
    fun addMarker(map: GoogleMap, lng: LatLng, res: Int) {
        val options = MarkerOptions()
        options.position(lng)

        val drawable = ContextCompat.getDrawable(context, res)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }

        when (drawable) {
            null -> null
            else -> Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            ).let {
                drawable.draw(Canvas(it))
                BitmapDescriptorFactory.fromBitmap(it)
            }
        }.let {
            options.icon(it)
        }
        map.addMarker(options)
    }

    /**
     * Cap, width, color and joint type are set on the Polyline returned by addPolyline. The width
     * is the gps_path_thickness dimension in pixels.
     */
    fun drawPolyline(
        map: GoogleMap,
        list: ArrayList<LatLng>,
        color: Int
    ) {
        map.addPolyline(
            PolylineOptions().apply {
                add(*list.toTypedArray())
            }
        ).apply {
            try {
                setStartCap(RoundCap())
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            val width = resources.getDimension(R.dimen.gps_path_thickness)
            try {
                setWidth(width)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                setColor(color)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                setJointType(2)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }

    fun drawPath(
        map: GoogleMap,
        path: List<GpsPathPoint>,
        distancePoints: List<LatLng>
    ) {
        // Removes earlier markers and polylines so that redrawing the same map does not stack
        // overlays.
        map.clear()
        val gpsLatLngList = path.mapTo(ArrayList<LatLng>(path.size)) {
            LatLng(it.gpsPoint.latitude, it.gpsPoint.longitude)
        }
        val bounds = LatLngBounds.Builder().apply {
            for (lng in gpsLatLngList) {
                include(lng)
            }
        }.build()
        val gpsPath = gpsLatLngList
        // The when has only an else branch and serves to name the first point.
        when (val startPosition = gpsPath.first()) {
            else -> {
                // One point cannot form a line, so it gets a single location marker and zoom 16.
                // The method then returns before polylines, distance markers and the bounds camera
                // move.
                if (gpsPath.size == 1) {
                    addMarker(map, startPosition, R.drawable.ic_location_marker)
                    map.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(startPosition, 16f)
                    )
                    return
                }

                // The whole track, paused parts included, is drawn first in the brand color.
                drawPolyline(map, gpsPath, primaryColor.getColor())
                val pausePolylineColor =
                    ContextCompat.getColor(context, R.color.white_sixty_percent_alpha)

                // Paused stretches are drawn over the path in a lighter color.
                ArrayList<LatLng>().apply {
                    // Consecutive paused points are collected and drawn as one polyline when the
                    // next unpaused point arrives or the path ends. The list is then cleared so each stretch stays
                    // separate.
                    path.forEach {
                        // For isPaused flags false, true, true, false, true, this draws an overlay
                        // through points 2 and 3, then a one-point overlay for point 5 after the
                        // loop.
                        if (it.isPaused) {
                            add(LatLng(it.gpsPoint.latitude, it.gpsPoint.longitude))
                        } else if (isNotEmpty()) {
                            drawPolyline(map, this, pausePolylineColor)
                            clear()
                        }
                    }
                    if (isNotEmpty()) {
                        drawPolyline(map, this, pausePolylineColor)
                    }
                }

                addMarker(map, startPosition, R.drawable.ic_start_marker)
                addMarker(map, gpsPath.last(), R.drawable.ic_finish_marker)

                // Each marker is labelled with its 1-based position, so index 0 shows 1.
                // ImageWithText is drawn onto a bitmap of its intrinsic size.
                distancePoints.forEachIndexed { index, gpsPoint ->
                    map.addMarker(
                        MarkerOptions().apply {
                            position(
                                LatLng(gpsPoint.latitude, gpsPoint.longitude),
                            )
                            ImageWithText(context, (index + 1).toString()).also {
                                val bitmap = Bitmap.createBitmap(
                                    it.intrinsicWidth,
                                    it.intrinsicHeight,
                                    Bitmap.Config.ARGB_8888
                                )
                                Canvas().apply {
                                    setBitmap(bitmap)
                                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                                    it.draw(this)
                                }
                                icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            }
                        }
                    )
                }

                // input_spacing gives the padding in pixels around the bounds. This camera update
                // needs the map view to be laid out already.
                resources.getDimensionPixelSize(R.dimen.input_spacing).let {
                    map.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(bounds, it)
                    )
                }
            }
        }
    }
}
