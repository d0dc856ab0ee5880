/*
 * Sends a ringing phone-state broadcast to the receiver that the manifest registers for it.
 * Beforehand, call notifications are switched on, a device address is stored and the contact and
 * phone-state permissions are granted. The receiver must be the single one Robolectric finds for
 * the intent, and afterwards its own interactors are checked.
 */
package velrato.android.features.devices.domain.model.jstyle.device.go.reminder.receiver.call

import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.start.AppStart

/** The phone's ring reaches the call receiver through the manifest, which is injected by its own component. */
@RunWith(RobolectricTestRunner::class)
class NeoHealthGoIncomingCallReceiverTest {

    @Test
    fun aRingingCallReachesTheReceiver() {
        val app = AppStart.application()
        VelratoAppBase.prefs.setBoolean("device.neo_health_goenable.call.notification", true)
        VelratoAppBase.prefs.setString("device.go.address", "00:11:22:33:44:55")
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS", "android.permission.READ_PHONE_STATE")
        val ring = Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
            .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+31 20 123 4567")
        // single() fails if the manifest registers no receiver or more than one for this action.
        val receiver = shadowOf(app).getReceiversForIntent(ring).single() as NeoHealthGoIncomingCallReceiver

        receiver.onReceive(app, ring)
        // Runs any work the receiver posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        // Both checks go through the receiver's own interactors, read after onReceive has run.
        assertTrue(receiver.reminderSettingsInteractor.hasRequiredPermissions())
        assertTrue(receiver.forwardReminderInteractor.neoHealthGo.isPaired())
    }
}
