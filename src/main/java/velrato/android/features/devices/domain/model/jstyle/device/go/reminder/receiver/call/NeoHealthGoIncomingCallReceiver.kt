/*
 * Reacts to phone-state broadcasts. It injects itself, ignores every state but ringing, and checks
 * the stored call-reminder switch and the contacts and phone-state permissions. It then hands the
 * caller's number to the forward interactor, which still requires a paired Go band.
 */
package velrato.android.features.devices.domain.model.jstyle.device.go.reminder.receiver.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import velrato.android.common.injection.CommonInjector
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGo
import velrato.android.features.devices.domain.model.jstyle.device.go.reminder.NeoHealthGoForwardReminderInteractor
import velrato.android.features.devices.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderSettingsInteractor
import velrato.android.features.devices.injection.component.DaggerNeoHealthGoReceiverComponent

/** Tells the band of a ringing phone while the call reminders are on and the phone permissions are granted. */
class NeoHealthGoIncomingCallReceiver : BroadcastReceiver() {

    lateinit var reminderSettingsInteractor: NeoHealthGoReminderSettingsInteractor
    lateinit var neoHealthGo: NeoHealthGo
    lateinit var context: Context
    lateinit var forwardReminderInteractor: NeoHealthGoForwardReminderInteractor

    override fun onReceive(context: Context, intent: Intent) {
        // Runs on every broadcast, because the system creates the receiver itself; it must come
        // before any field below is read, or the lateinit fields throw.
        DaggerNeoHealthGoReceiverComponent.Builder().apply {
            applicationComponent = CommonInjector.registeredApplicationComponent
        }.build().injectCallReceiver(this)
        // Idle and off-hook broadcasts end here. A missing state extra ends here too, since null
        // never equals the ringing value.
        if (intent.getStringExtra(TelephonyManager.EXTRA_STATE) != TelephonyManager.EXTRA_STATE_RINGING) return
        if (reminderSettingsInteractor.isCallNotificationsEnabled() && reminderSettingsInteractor.hasRequiredPermissions()) {
            // Without a number extra, the band gets an empty caller string.
            forwardReminderInteractor.forwardCall(intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER) ?: "")
        }
    }
}
