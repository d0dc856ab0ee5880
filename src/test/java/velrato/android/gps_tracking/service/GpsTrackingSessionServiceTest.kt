/*
 * Creates GpsTrackingSessionService with Robolectric, gives it a notification manager wired by
 * hand, and drives it with start, pause, resume and stop intents while feeding simulated GPS
 * fixes. Results are read from the companion's sessionState, whose value holds the path, the
 * distance and the tracking and paused flags, and from the shadow notification manager. Each fix
 * advances a shared clock by 5 s and drains the main looper, so the service handles it before the
 * next step.
 */
package velrato.android.gps_tracking.service

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.core.app.NotificationCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.gps_tracking.domain.notification.GpsSessionNotificationManager
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class GpsTrackingSessionServiceTest {
    @Test
    fun aSessionRecordsThePathOnlyWhileNotPausedAndEndsOnStop() {
        val app = AppStart.application()
        // Fine location is granted before the service is started and fed fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val service = Robolectric.buildService(GpsTrackingSessionService::class.java).create().get()
        // The notification dependencies are set directly on the created service; "gps_tracking" is
        // only the channel id this test passes.
        service.gpsSessionNotificationManager = GpsSessionNotificationManager().apply {
            context = app
            this.notificationManager = notificationManager
            resourceRetriever = ResourceRetriever(app)
            primaryColor = PrimaryColor(app)
            notificationBuilder = NotificationCompat.Builder(app, "gps_tracking")
        }
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // Every action goes straight to onStartCommand with flags 0 and start id 1.
        fun send(action: String) = service.onStartCommand(Intent(action), 0, 1)
        var seconds = 0L
        // Longitude stays at 5.0 and only the latitude moves; time and elapsedRealtimeNanos
        // advance together by 5 s per fix.
        fun moveTo(latitude: Double) {
            seconds += 5
            locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                this.latitude = latitude; longitude = 5.0; time = seconds * 1000; elapsedRealtimeNanos = seconds * 1_000_000_000
            })
            shadowOf(Looper.getMainLooper()).idle()
        }

        send(GpsTrackingSessionService.ACTION_START)
        moveTo(52.0)
        moveTo(52.01)
        send(GpsTrackingSessionService.ACTION_PAUSE)
        moveTo(53.0)

        val paused = GpsTrackingSessionService.sessionState.value
        assertTrue(paused.isTracking && paused.isPaused)
        // The 53.0 fix sent while paused is not added, so only the two fixes taken before the
        // pause are in the path.
        assertEquals(2, paused.path.size)
        // 0.01 degree of latitude is about 1.1 km
        assertEquals(1113f, paused.distanceMeters, 5f)
        // One notification stays shown while the session is paused.
        assertEquals(1, shadowOf(notificationManager).size())

        // The first fix after resuming adds no distance from the point before the pause.
        send(GpsTrackingSessionService.ACTION_RESUME)
        // Measured from 52.01, this fix would add about 111 km. The distance stays at 1113, yet
        // the point is still appended, making 3.
        moveTo(53.01)
        assertEquals(3, GpsTrackingSessionService.sessionState.value.path.size)
        assertEquals(1113f, GpsTrackingSessionService.sessionState.value.distanceMeters, 5f)

        send(GpsTrackingSessionService.ACTION_STOP)
        assertFalse(GpsTrackingSessionService.sessionState.value.isTracking)
        // Stopping clears tracking and removes the notification.
        assertEquals(0, shadowOf(notificationManager).size())
    }
}
