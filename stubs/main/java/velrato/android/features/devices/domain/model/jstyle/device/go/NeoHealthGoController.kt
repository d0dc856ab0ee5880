// Stand-in for the NeoHealth Go band controller: the band's vendor SDK (JStyle) is not served, so no
// band can be reached and there is never band data to sync.
package velrato.android.features.devices.domain.model.jstyle.device.go

import javax.inject.Inject

class NeoHealthGoController @Inject constructor() {

    /** Would read the band's stored data into the app; with no band reachable there is none. */
    fun syncData() {}

    /** Whether the band answers; no band is ever in range here. */
    fun isInRange(): Boolean = false

    /** Would read the band's own settings; there is no band to read from. */
    fun readSettings() {}

    /** Would write the daily step target, max heart rate and body values to the band. */
    fun sendSettings(dailyTarget: Int, maxHeartRate: Int, heightCm: Int, weightKg: Float) {}

    /** Would switch the band's call and WhatsApp reminders on or off. */
    fun sendReminders(callNotifications: Boolean, whatsappNotifications: Boolean) {}

    /** Would show an incoming call of that caller on the band. */
    fun sendCallReminder(caller: String) {}

    /** Would show a WhatsApp message of that sender on the band. */
    fun sendWhatsappReminder(sender: String) {}
}
