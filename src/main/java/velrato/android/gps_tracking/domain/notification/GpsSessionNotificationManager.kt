package velrato.android.gps_tracking.domain.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.gps_tracking.service.GpsTrackingSessionState
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * The ongoing notification of a GPS session: tracking or paused, with the distance so far. The
 * builder comes prepared (channel, icon, colour) from the injector.
 */
class GpsSessionNotificationManager @Inject constructor() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var primaryColor: PrimaryColor

    lateinit var notificationBuilder: NotificationCompat.Builder

    fun createNotification(state: GpsTrackingSessionState): Notification {
        val title = resourceRetriever.getString(if (state.isPaused) R.string.gps_session_paused else R.string.gps_session_tracking)
        val distance = resourceRetriever.getString(R.string.gps_session_distance, state.distanceMeters / 1000f)
        return notificationBuilder.setContentTitle(title).setContentText(distance).build()
    }

    fun update(state: GpsTrackingSessionState) {
        notificationManager.notify(NOTIFICATION_ID, createNotification(state))
    }

    fun cancel() {
        notificationManager.cancel(NOTIFICATION_ID)
    }

    companion object {
        const val NOTIFICATION_ID = 4711
    }
}
