/*
 * Watches posted notifications. After injecting itself in onCreate, it picks notifications from
 * the WhatsApp package while the WhatsApp reminder switch is on and hands their title to the
 * forward interactor. That interactor sends the title to the band only while a Go band is paired.
 * Unlike the call receiver, no permission is checked here.
 */
package velrato.android.features.devices.domain.model.jstyle.device.go.reminder.receiver.notification

import android.app.Notification
import android.content.Context
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import velrato.android.common.injection.CommonInjector
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGo
import velrato.android.features.devices.domain.model.jstyle.device.go.reminder.NeoHealthGoForwardReminderInteractor
import velrato.android.features.devices.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderSettingsInteractor
import velrato.android.features.devices.injection.component.DaggerNeoHealthGoReceiverComponent

/** Tells the band of a WhatsApp message while the WhatsApp reminders are on. */
class NeoHealthGoIncomingNotificationListenerService : NotificationListenerService() {

    lateinit var reminderSettingsInteractor: NeoHealthGoReminderSettingsInteractor
    lateinit var neoHealthGo: NeoHealthGo
    @get:JvmName("injectedContext")
    lateinit var context: Context
    lateinit var forwardReminderInteractor: NeoHealthGoForwardReminderInteractor

    override fun onCreate() {
        super.onCreate()
        // onCreate precedes every notification callback, so the fields are filled before
        // onNotificationPosted reads them.
        DaggerNeoHealthGoReceiverComponent.Builder().apply {
            applicationComponent = CommonInjector.registeredApplicationComponent
        }.build().injectNotificationListenerService(this)
    }

    override fun onNotificationPosted(notification: StatusBarNotification) {
        // The package is checked first, so the stored switch is read only for WhatsApp
        // notifications.
        if (notification.packageName == WHATSAPP_PACKAGE && reminderSettingsInteractor.isWhatsappNotificationsEnabled()) {
            // The notification title is taken as the sender; a notification without a title
            // forwards an empty string.
            forwardReminderInteractor.forwardWhatsappMessage(
                notification.notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() ?: "")
        }
    }

    private companion object {
        const val WHATSAPP_PACKAGE = "com.whatsapp"
    }
}
