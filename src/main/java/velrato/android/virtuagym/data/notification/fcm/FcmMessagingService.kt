/*
 * Dependencies are injected in onCreate, which runs before any message callback. onMessageReceived
 * takes the title and body from the notification payload first and from the data payload second.
 * It builds a launch intent carrying the optional link, wraps it in an immutable PendingIntent and
 * posts it on the push channel, tracking one analytics event for each notification posted.
 * onNewToken only stores the token locally, with null as the second field, and leaves the upload
 * to other code.
 */
package velrato.android.virtuagym.data.notification.fcm

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.notification.NotificationType
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.virtuagym.domain.model.fcm.deviceregistration.DeviceRegistration
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * Receives the pushes of the server: each becomes a notification that opens the app (with the
 * message's app link, when it has one). A new device token is kept until the device registration
 * sync sends it to the server.
 */
class FcmMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    override fun onCreate() {
        super.onCreate()
        Injector.applicationComponent.injectFcmMessagingService(this)
    }

    override fun onNewToken(token: String) {
        DeviceRegistrationDataMapper.saveRegistration(DeviceRegistration(token, null))
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // The title falls back to the data title and then to the app name. A message with no body
        // in either payload is dropped without any notification.
        val title = message.notification?.title ?: message.data[KEY_TITLE] ?: getString(R.string.app_name)
        val text = message.notification?.body ?: message.data[KEY_MESSAGE] ?: return
        val link = message.data[KEY_LINK]

        // When the package has no launcher intent, an explicit intent for the home class is used
        // instead.
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName) ?: Intent().setClassName(this, Navigator.HOME)
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (link != null) {
            launchIntent.putExtra(EXTRA_APP_LINK, link)
        }
        // This id serves as both the PendingIntent request code and the notification id. A resent
        // message with the same message id therefore replaces the shown notification, and
        // FLAG_UPDATE_CURRENT replaces its link extra. Without a message id, the body's hash is
        // used, so two pushes with equal text collapse into one notification.
        val notificationId = message.messageId?.hashCode() ?: text.hashCode()
        val contentIntent = PendingIntent.getActivity(this, notificationId, launchIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val type = NotificationType.PUSH
        type.ensureChannel(this)
        val notification = NotificationCompat.Builder(this, type.notificationChannel)
            .setSmallIcon(R.drawable.exercise_icon_white)
            .setAutoCancel(true)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(contentIntent)
            .build()

        analyticsInteractor.track(AnalyticsEvent.ACTION_APP_CREATE_NOTIFICATION)
        NotificationManagerCompat.from(this).notify(notificationId, notification)
    }

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_MESSAGE = "message"
        const val KEY_LINK = "link"
        /**
         * The launched activity finds the push's link under this extra. The extra is absent when
         * the message carried no link.
         */
        const val EXTRA_APP_LINK = "extra_app_link"
    }
}
