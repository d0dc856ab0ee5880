/*
 * Robolectric tests of the coach's heart-rate session screen. Each test registers a USB hub with
 * Robolectric's UsbManager, turns on the two fitzone feature settings and opens
 * CoachAntSessionActivity. The first test picks a club zone from the selection sheet, then runs
 * AntSessionService itself and feeds it hub frames. The other two skip the service and write its
 * shared sessionState and heartRates directly, and the screen log is expected to list strap 4321
 * either way. Those shared values are companion state, so resetSession sets them back to UNSTARTED
 * and empty after each test, and each test destroys its activity controller at the end.
 */
package velrato.android.virtuagym.presentation.screen.ant

import android.content.Intent
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.features.devices.presentation.widget.fitzone.selection.view.FitzoneSelectionBottomSheetFragment
import velrato.android.virtuagym.presentation.screen.ant.model.AntSessionService
import velrato.android.virtuagym.presentation.screen.ant.model.AntSessionService.Companion.SessionState
import velrato.android.virtuagym.presentation.screen.ant.view.CoachAntSessionActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.joinNewClub
import velrato.android.virtuagym.start.settle

/** With the hub plugged in, the coach starts the zone's session and a strap that sends a heart rate is listed as joined. */
@RunWith(RobolectricTestRunner::class)
class CoachAntSessionActivityTest {

    /**
     * The same single-interface hub as in AntSessionServiceTest, with permission granted; the
     * device is returned so the attach intent can carry it.
     */
    private fun plugInHub(): UsbDevice {
        val usbInterface = UsbInterface(0, 0, "hub", 255, 0, 0)
        usbInterface.setEndpoints(arrayOf<Parcelable>(UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)))
        val configuration = UsbConfiguration(1, "hub", 0, 0)
        configuration.setInterfaces(arrayOf<Parcelable>(usbInterface))
        val hub = UsbDevice.Builder("/dev/bus/usb/001/002", 0x0fcf, 0x1008, 0, 0, 0, "Hub maker", "ANT hub", "1.0",
            arrayOf(configuration), "0001", false, false, false, false, false)
            .build(object : IUsbSerialReader.Stub() { override fun getSerial(packageName: String?) = "0001" })
        shadowOf(AppStart.application().getSystemService(UsbManager::class.java)).addOrUpdateUsbDevice(hub, true)
        return hub
    }

    @Test
    fun aZonePickedFromTheClubsZonesListsTheStrapsWhoseFramesTheHubSends() {
        val app = AppStart.application()
        val email = "coach-zone${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        // The club and its one zone are added on the test server before going online; the returned
        // zone id is compared with the screen's later.
        val zone = AppStart.server.addFitzoneZone(joinNewClub("Harbour Gym"), "Cycle studio")
        AppStart.online()
        ActivityDefinitionUtils.setBooleanSetting(VelratoAppBase, "feature.enable_fitzone", true)
        ActivityDefinitionUtils.setBooleanSetting(VelratoAppBase, "feature.enable_fitzone_ant", true)
        val hub = plugInHub()
        val controller = Robolectric.buildActivity(CoachAntSessionActivity::class.java,
            Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).setClass(app, CoachAntSessionActivity::class.java).putExtra(UsbManager.EXTRA_DEVICE, hub)).setup()
        val activity = controller.get()

        activity.findViewById<TextView>(R.id.get_started_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless the get-started click added exactly one selection sheet.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<FitzoneSelectionBottomSheetFragment>().single()
        val zones = sheet.requireView().findViewById<RecyclerView>(R.id.zone_list)!!
        // Waits until the sheet's list holds the club's one zone.
        settle { zones.adapter!!.itemCount == 1 }
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out by hand, 1080 wide and up to 1920 tall, before row 0 can be found.
        zones.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        zones.layout(0, 0, 1080, zones.measuredHeight)
        zones.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The screen reports the zone id as a string, so the numeric id is compared through
        // toString().
        assertEquals(zone.toString(), activity.getZoneId())

        // Drains the started services until it reaches the start-session one; first() throws if
        // none was queued.
        val start = generateSequence { shadowOf(app).nextStartedService }.first { it.action == AntSessionService.ACTION_START_SESSION }
        val service = Robolectric.buildService(AntSessionService::class.java, start).create().startCommand(0, 1).get()
        // The service's private connection is read by reflection so that bytes can be written into
        // it.
        val connection = ReflectionHelpers.getField<UsbDeviceConnection>(service, "connection")
        // Robolectric's USB request fills the whole 64-byte packet before it returns, so the strap sends three beats.
        shadowOf(connection).writeIncomingData(heartRateFrame(4321, 92) + heartRateFrame(4321, 93) + heartRateFrame(4321, 94))
        val log = activity.findViewById<TextView>(R.id.log_text)!!
        // Waits until the strap's id shows up in the screen log.
        settle { "4321" in log.text }

        assertTrue(log.text.toString(), "4321" in log.text)
        assertTrue(activity.findViewById<TextView>(R.id.start_session_button)!!.isEnabled)
        AntSessionService.sendCommand(app, AntSessionService.ACTION_STOP_SESSION)
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        // Takes the activity through pause, stop and destroy, then runs what those steps posted.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun resetSession() {
        // Resets the shared session values so the next test starts UNSTARTED with no heart rates.
        AntSessionService.sessionState.value = SessionState.UNSTARTED
        AntSessionService.heartRates.value = emptyMap()
    }

    /** Opens the session screen on zone 7 with the hub plugged in and lets a strap send a heart rate. */
    private fun openSessionWithStrap(): ActivityController<CoachAntSessionActivity> {
        val app = AppStart.application()
        // There is no login or club here; the zone id "7" is given directly as the extra.
        AppStart.signUp("coach-ant${System.nanoTime()}@example.com")
        AppStart.online()
        ActivityDefinitionUtils.setBooleanSetting(VelratoAppBase, "feature.enable_fitzone", true)
        ActivityDefinitionUtils.setBooleanSetting(VelratoAppBase, "feature.enable_fitzone_ant", true)
        plugInHub()

        val controller = Robolectric.buildActivity(CoachAntSessionActivity::class.java,
            Intent(app, CoachAntSessionActivity::class.java).putExtra("extra_zone_id", "7")).setup()
        val activity = controller.get()
        activity.findViewById<TextView>(R.id.get_started_button)!!.performClick()

        // The screen asked the hub service to start the session; the service reports a strap's heart rate as it
        // decodes the hub's frames (AntSessionServiceTest reads them from the hub).
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.action == AntSessionService.ACTION_START_SESSION })
        // Instead of starting the service, the test writes its shared values: the session waiting
        // with no users, then strap 4321 at 92.
        AntSessionService.sessionState.value = SessionState.AWAITING_USERS_NO_USERS
        AntSessionService.heartRates.value = mapOf(4321L to 92)

        val log = activity.findViewById<TextView>(R.id.log_text)!!
        val end = System.currentTimeMillis() + 10_000
        // Waits for up to 10 seconds, idling the main looper every 20 ms, until the log names the
        // strap.
        while ("4321" !in log.text && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The caller reads the screen from the returned controller and must destroy it.
        return controller
    }

    @Test
    fun aStrapThatSendsAHeartRateJoinsTheSessionAndIsListed() {
        val controller = openSessionWithStrap()
        val activity = controller.get()
        val log = activity.findViewById<TextView>(R.id.log_text)!!.text.toString()
        // The failure message carries the log, the heart rates, the session state and the
        // finishing flag.
        assertTrue("$log ${AntSessionService.heartRates.value} ${AntSessionService.sessionState.value} ${activity.isFinishing}", "4321" in log)
        // Each log line carries the time it was written.
        assertTrue(log, Regex("""\d\d:\d\d:\d\d\.\d{3}: .*4321""").containsMatchIn(log))
        assertTrue(activity.findViewById<TextView>(R.id.start_session_button)!!.isEnabled)

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theStartedSessionShowsItsRunningDuration() {
        val controller = openSessionWithStrap()
        val activity = controller.get()
        // Starting the session begins the duration count at 0:00.
        activity.findViewById<TextView>(R.id.start_session_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val duration = activity.findViewById<TextView>(R.id.duration_value)!!
        assertEquals("0:00", duration.text.toString())

        // One second later (the presenter counts on the wall clock) the duration label has moved on.
        Thread.sleep(1000)
        // idleFor runs the main-looper tasks due within that second, so the label is refreshed
        // after the real sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("0:01", duration.text.toString())

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
