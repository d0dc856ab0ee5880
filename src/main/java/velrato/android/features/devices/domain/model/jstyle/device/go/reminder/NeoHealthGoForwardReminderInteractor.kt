/*
 * Forwards an incoming call or WhatsApp message to the Go band through its controller, but only
 * while a Go band is paired; otherwise the reminder is dropped without notice.
 */
package velrato.android.features.devices.domain.model.jstyle.device.go.reminder

import android.content.Context
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGo
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoController
import javax.inject.Inject

/** Hands an incoming call or message on to the paired NeoHealth Go band, which shows it. */
class NeoHealthGoForwardReminderInteractor @Inject constructor() {

    @Inject
    lateinit var neoHealthGo: NeoHealthGo

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var neoHealthGoController: NeoHealthGoController

    fun forwardCall(caller: String) {
        // The call receiver passes an empty string here when the ringing broadcast carries no
        // number.
        if (neoHealthGo.isPaired()) neoHealthGoController.sendCallReminder(caller)
    }

    fun forwardWhatsappMessage(sender: String) {
        if (neoHealthGo.isPaired()) neoHealthGoController.sendWhatsappReminder(sender)
    }
}
