/*
 * Builds hub frames in code and checks that AntSessionService decodes them into heart rates per
 * strap. heartRateFrame assembles a 17-byte header, an 8-byte body and a one-byte checksum. The
 * test registers a hub device with Robolectric's UsbManager, starts the service with the
 * start-session action, writes bytes into the service's private connection, polls the shared
 * heartRates value, and stops the session with a second start command. sessionState and heartRates
 * are companion values, read after each step.
 */
package velrato.android.virtuagym.presentation.screen.ant

import android.content.Intent
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.hardware.usb.IUsbSerialReader
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import velrato.android.virtuagym.presentation.screen.ant.model.AntSessionService
import velrato.android.virtuagym.presentation.screen.ant.model.AntSessionService.Companion.SessionState
import java.nio.ByteBuffer

/** A heart-rate frame: head, version, type 0, hub id, mac, magic, body length, body, checksum. */
internal fun heartRateFrame(deviceId: Int, heartRate: Int, rssi: Int = -40): ByteArray {
    // ByteBuffer is big-endian by default, so the device id takes 4 bytes with the high byte
    // first; rssi and heart rate are each truncated to one byte.
    val body = ByteBuffer.allocate(8).putInt(deviceId).put(120).put(1).put(rssi.toByte()).put(heartRate.toByte()).array()
    // 1+1+1+4+6+2+2 = 17 bytes, with the body length, 8, in the last two.
    val header = ByteBuffer.allocate(17).put(0xA5.toByte()).put(1).put(0).putInt(7).put(ByteArray(6)).putShort(0)
        .putShort(body.size.toShort()).array()
    // A 0 byte is appended as the checksum slot and overwritten on the next line, giving 17 + 8 +
    // 1 = 26 bytes.
    val frame = header + body + 0
    // The checksum is the low byte of the unsigned sum of every byte except the first and the
    // checksum itself; a sum of 300 would store 44.
    frame[frame.size - 1] = (1 until frame.size - 1).sumOf { frame[it].toInt() and 0xFF }.toByte()
    return frame
}

/** The hub is a USB device of Robolectric's USB shadows; its frames are those of the hub protocol. */
@RunWith(RobolectricTestRunner::class)
class AntSessionServiceTest {

    @Test
    fun theParticipantsHeartRatesComeFromTheHubsFrames() {
        val app = RuntimeEnvironment.getApplication()
        val usbInterface = UsbInterface(0, 0, "hub", 255, 0, 0)
        usbInterface.setEndpoints(arrayOf<Parcelable>(UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)))
        val configuration = UsbConfiguration(1, "hub", 0, 0)
        configuration.setInterfaces(arrayOf<Parcelable>(usbInterface))
        val hub = UsbDevice.Builder("/dev/bus/usb/001/002", 0x0fcf, 0x1008, 0, 0, 0, "Hub maker", "ANT hub", "1.0",
            arrayOf(configuration), "0001", false, false, false, false, false)
            .build(object : IUsbSerialReader.Stub() { override fun getSerial(packageName: String?) = "0001" })
        // The second argument marks the app as holding permission for this device.
        shadowOf(app.getSystemService(UsbManager::class.java)).addOrUpdateUsbDevice(hub, true)

        val service = Robolectric.buildService(AntSessionService::class.java,
            Intent(app, AntSessionService::class.java).setAction(AntSessionService.ACTION_START_SESSION)).create().startCommand(0, 1).get()
        assertEquals(SessionState.AWAITING_USERS_NO_USERS, AntSessionService.sessionState.value)

        val connection = ReflectionHelpers.getField<UsbDeviceConnection>(service, "connection")
        // Noise before a frame, a frame split over two reads, a second strap, and a frame with a bad checksum.
        val first = heartRateFrame(1001, 128, -40)
        // Bumping the last byte breaks the checksum, and the expected map keeps 141 for strap
        // 1002, not this frame's 99.
        val broken = heartRateFrame(1002, 99, -40).also { it[it.size - 1] = (it[it.size - 1] + 1).toByte() }
        shadowOf(connection).writeIncomingData(byteArrayOf(3, 4) + first.copyOfRange(0, 10))
        shadowOf(connection).writeIncomingData(first.copyOfRange(10, first.size) + heartRateFrame(1002, 141, -50) + broken)

        val deadline = System.currentTimeMillis() + 5_000
        // Polls for up to 5 seconds in 20 ms steps until two straps appear, instead of asserting
        // at once.
        while (AntSessionService.heartRates.value.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(mapOf(1001L to 128, 1002L to 141), AntSessionService.heartRates.value)
        assertEquals(SessionState.AWAITING_USERS_SOME_USERS, AntSessionService.sessionState.value)

        AntSessionService.sendCommand(app, AntSessionService.ACTION_STOP_SESSION)
        // The queued stop intent is taken from the shadow application and delivered to the running
        // service with start id 2.
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        assertEquals(SessionState.FINISHED, AntSessionService.sessionState.value)
    }
}
