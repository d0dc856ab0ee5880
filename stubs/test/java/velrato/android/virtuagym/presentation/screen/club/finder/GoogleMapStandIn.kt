package velrato.android.virtuagym.presentation.screen.club.finder

import android.graphics.Point
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.internal.maps.zzx
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Stand-in for the Google Maps engine (a device service these machines lack): a [map] over a map
 * delegate that shows [bounds] on a 1000 x 1000 px screen, keeps its camera still, takes camera
 * moves without drawing them and keeps the options of the markers on it in [shownMarkers].
 */
class GoogleMapStandIn(private val bounds: LatLngBounds) {

    val shownMarkers = ArrayList<MarkerOptions>()

    val map: GoogleMap

    init {
        BitmapDescriptorFactory.zza(proxy(zzi::class.java) { method, _ -> wrapperOrDefault(method) })
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { method, _ -> wrapperOrDefault(method) })
        val projection = proxy(IProjectionDelegate::class.java) { method, args ->
            when (method.name) {
                "getVisibleRegion" -> VisibleRegion(
                    bounds.southwest, LatLng(bounds.southwest.latitude, bounds.northeast.longitude),
                    LatLng(bounds.northeast.latitude, bounds.southwest.longitude), bounds.northeast, bounds
                )
                "toScreenLocation" -> ObjectWrapper.wrap(screenPoint(args!![0] as LatLng))
                else -> default(method)
            }
        }
        val uiSettings = proxy(IUiSettingsDelegate::class.java) { method, _ -> default(method) }
        val camera = CameraPosition(bounds.center, 11f, 0f, 0f)
        val delegate = proxy(IGoogleMapDelegate::class.java) { method, args ->
            when (method.name) {
                "getProjection" -> projection
                "getUiSettings" -> uiSettings
                "getCameraPosition" -> camera
                "addMarker" -> marker(args!![0] as MarkerOptions)
                else -> default(method)
            }
        }
        map = GoogleMap(delegate)
    }

    private fun marker(options: MarkerOptions): zzx {
        shownMarkers.add(options)
        // zzn is the marker's remove().
        return proxy(zzx::class.java) { method, _ ->
            if (method.name == "zzn") shownMarkers.remove(options)
            default(method)
        }
    }

    private fun screenPoint(position: LatLng): Point {
        val x = (position.longitude - bounds.southwest.longitude) / (bounds.northeast.longitude - bounds.southwest.longitude)
        val y = (bounds.northeast.latitude - position.latitude) / (bounds.northeast.latitude - bounds.southwest.latitude)
        return Point((x * 1000).toInt(), (y * 1000).toInt())
    }

    private fun wrapperOrDefault(method: Method): Any? =
        if (method.returnType == IObjectWrapper::class.java) ObjectWrapper.wrap(Any()) else default(method)

    private fun default(method: Method): Any? = when (method.returnType) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Float.TYPE -> 0f
        java.lang.Double.TYPE -> 0.0
        java.lang.Long.TYPE -> 0L
        else -> null
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (Method, Array<Any?>?) -> Any?): T {
        var self: Any? = null
        self = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            if (method.declaringClass == Any::class.java) {
                when (method.name) {
                    "hashCode" -> System.identityHashCode(self)
                    "equals" -> args!![0] === self
                    else -> type.name
                }
            } else {
                answer(method, args)
            }
        }
        return self as T
    }
}
