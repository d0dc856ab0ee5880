/*
 * Feeds FCM messages straight into a messaging service built without a create call, with its
 * analytics set by hand. Robolectric's notification manager shadow records what gets posted. The
 * tests check the posted title, text and link, the path a check-in link takes through the home
 * screen to QR check-in, that a push without a message posts nothing, and that a new token is
 * stored for registration.
 */
package velrato.android.virtuagym.data.notification.fcm

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.virtuagym.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.qr_code_check_in.presentation.screen.view.QrCodeGeneratorActivity
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser

@RunWith(RobolectricTestRunner::class)
class FcmMessagingServiceTest {

    private val app = AppStart.application()
    /**
     * The service is built but not created, so the analytics field it needs is set here directly.
     */
    private val service = Robolectric.buildService(FcmMessagingService::class.java).get().apply {
        analyticsInteractor = AnalyticsInteractor(app)
    }
    /**
     * The shadow keeps every notification posted through the app's manager.
     */
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun aPushBecomesANotificationThatOpensTheAppAtItsLink() {
        // title, message and link are the data keys the service reads.
        val message = RemoteMessage.Builder("app@push").setMessageId("m-7")
            .addData("title", "New comment")
            .addData("message", "Anna commented on your run")
            .addData("link", "app://fitness/group/12")
            .build()

        service.onMessageReceived(message)

        // single() also proves that exactly one notification was posted.
        val posted = notifications.allNotifications.single()
        assertEquals("New comment", posted.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Anna commented on your run", posted.extras.getString(NotificationCompat.EXTRA_TEXT))
        // savedIntent is the intent wrapped by the notification's content PendingIntent.
        val opens = shadowOf(posted.contentIntent).savedIntent
        // The target may be named by package or by component, so either one is accepted.
        assertEquals(app.packageName, opens.`package` ?: opens.component?.packageName)
        assertEquals("app://fitness/group/12", opens.getStringExtra(FcmMessagingService.EXTRA_APP_LINK))
    }

    @Test
    fun tappingACheckInPushTakesTheLoggedInUserHomeAndOpensTheQrCheckIn() {
        NewUser().logIn()
        service.onMessageReceived(RemoteMessage.Builder("app@push").setMessageId("m-8").addData("message", "Check in now")
            .addData("link", "virtuagym://app.virtuagym.com/fitness/qrscanner").build())

        // With a null class name the launch follows the notification's own intent.
        val launcher = AppStart.launch(null, shadowOf(notifications.allNotifications.single().contentIntent).savedIntent)
        // The first screen is expected to forward straight to home rather than to the check-in
        // screen.
        val home = shadowOf(launcher).nextStartedActivity
        assertEquals(Navigator.HOME, home?.component?.className)
        // Home, started with the forwarded intent, must in turn start the QR check-in screen.
        val opened = shadowOf(AppStart.launch(Navigator.HOME, home)).nextStartedActivity

        assertEquals(QrCodeGeneratorActivity::class.java.name, opened?.component?.className)
    }

    @Test
    fun aPushWithoutTextPostsNothing() {
        // Only a title is given and no message, so no notification may be posted.
        service.onMessageReceived(RemoteMessage.Builder("app@push").addData("title", "Empty").build())

        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun aNewTokenIsKeptUntilTheDeviceIsRegistered() {
        // The token is written to the stored registration, so it can be read back without any
        // network.
        service.onNewToken("token-123")

        assertEquals("token-123", DeviceRegistrationDataMapper.loadRegistration().registrationToken)
    }
}
