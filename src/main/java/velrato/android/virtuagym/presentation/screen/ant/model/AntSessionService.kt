package velrato.android.virtuagym.presentation.screen.ant.model

import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import android.hardware.usb.UsbRequest
import android.os.IBinder
import cn.belnolix.hublink.protocol.ResultParser
import cn.belnolix.hublink.protocol.message.HubMessage
import cn.belnolix.hublink.protocol.result.HeartBeatResult902
import cn.belnolix.hublink.protocol.result.HeartRateResult902
import kotlinx.coroutines.flow.MutableStateFlow
import java.nio.ByteBuffer
import kotlin.concurrent.thread

/**
 * Runs a coach's ANT session over the heart-rate hub plugged in by USB: it reads the hub's frames,
 * decodes them with the hub protocol and keeps the latest heart rate of every participant's strap,
 * by the strap's device id. Commands arrive as intent actions (see [sendCommand]).
 */
class AntSessionService : Service() {

    private var connection: UsbDeviceConnection? = null
    private var request: UsbRequest? = null
    private val parser = ResultParser()
    private var pending = ByteArray(0)

    private val hubListener = object : AntHrHubListener() {
        override fun onDecodeHeartRateResult(heartRateResult: HeartRateResult902?) {
            super.onDecodeHeartRateResult(heartRateResult)
            val deviceId = heartRateResult?.deviceId ?: return
            heartRates.value = heartRates.value + (deviceId to heartRateResult.heartRate)
            if (sessionState.value == SessionState.AWAITING_USERS_NO_USERS) {
                sessionState.value = SessionState.AWAITING_USERS_SOME_USERS
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_START_SESSION -> {
                heartRates.value = emptyMap()
                // Without a hub (or without the permission to use it) the session stays unstarted.
                closeHub()
                if (openHub()) sessionState.value = SessionState.AWAITING_USERS_NO_USERS
            }
            // The hub came back after being unplugged: the session and its heart rates go on.
            ACTION_ON_USB_REPLUGGED_IN -> {
                closeHub()
                openHub()
            }
            ACTION_STOP_SESSION -> {
                closeHub()
                sessionState.value = SessionState.FINISHED
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        closeHub()
        super.onDestroy()
    }

    /** Opens the first attached hub and reads its bulk-in endpoint on a thread of its own. */
    private fun openHub(): Boolean {
        val usbManager = getSystemService(Context.USB_SERVICE) as UsbManager
        val device = usbManager.deviceList.values.firstOrNull { usbManager.hasPermission(it) } ?: return false
        if (device.interfaceCount == 0) return false
        val usbInterface = device.getInterface(0)
        val endpoint = (0 until usbInterface.endpointCount).map { usbInterface.getEndpoint(it) }
            .firstOrNull { it.direction == UsbConstants.USB_DIR_IN && it.type == UsbConstants.USB_ENDPOINT_XFER_BULK }
            ?: return false
        val connection = usbManager.openDevice(device) ?: return false
        connection.claimInterface(usbInterface, true)
        val request = UsbRequest()
        request.initialize(connection, endpoint)
        this.connection = connection
        this.request = request
        pending = ByteArray(0)
        thread(isDaemon = true, name = "ant-hub-reader") {
            val buffer = ByteBuffer.allocate(endpoint.maxPacketSize)
            try {
                while (this.request === request) {
                    buffer.clear()
                    if (!request.queue(buffer) || connection.requestWait() == null) break
                    onBytes(buffer.array().copyOf(buffer.position()))
                }
            } catch (e: Exception) {
                // The hub was closed or unplugged while reading.
            }
        }
        return true
    }

    private fun closeHub() {
        val request = request ?: return
        this.request = null
        request.close()
        connection?.close()
        connection = null
    }

    /**
     * Cuts the byte stream into frames: a frame starts with the head byte, its header ends with the
     * body length, and a checksum byte follows the body. Bytes before a head, and a frame that does
     * not decode, are skipped.
     */
    @Synchronized
    private fun onBytes(bytes: ByteArray) {
        pending += bytes
        while (true) {
            val head = pending.indexOfFirst { (it.toInt() and 0xFF) == HubMessage.HEAD }
            if (head < 0) {
                pending = ByteArray(0)
                return
            }
            pending = pending.copyOfRange(head, pending.size)
            if (pending.size < HubMessage.HEADER_LENGTH) return
            val bodyLength = ((pending[15].toInt() and 0xFF) shl 8) or (pending[16].toInt() and 0xFF)
            val frameLength = HubMessage.HEADER_LENGTH + bodyLength + 1
            if (pending.size < frameLength) return
            val message = HubMessage.parse(pending.copyOfRange(0, frameLength))
            if (message == null) {
                pending = pending.copyOfRange(1, pending.size)
                continue
            }
            pending = pending.copyOfRange(frameLength, pending.size)
            when (val result = parser.convertResult(message)) {
                is HeartRateResult902 -> hubListener.onDecodeHeartRateResult(result)
                is HeartBeatResult902 -> hubListener.onDecodeHeartBeatResult(result)
            }
        }
    }

    companion object {
        enum class SessionState {
            UNSTARTED,
            AWAITING_USERS_NO_USERS,
            AWAITING_USERS_SOME_USERS,
            ACTIVE,
            FINISHED
        }

        const val ACTION_START_SESSION = "action_command_start_session"
        const val ACTION_STOP_SESSION = "action_command_stop_session"
        const val ACTION_ON_USB_REPLUGGED_IN = "action_command_on_usb_replugged_in"

        val sessionState = MutableStateFlow(SessionState.UNSTARTED)

        /** The latest heart rate of every participant, by the device id of their strap. */
        val heartRates = MutableStateFlow<Map<Long, Int>>(emptyMap())

        /** The exercise the session is logged as; null until the coach picks one. */
        var selectedActivityId: Long? = null

        fun sendCommand(context: Context, command: String) {
            context.startService(Intent(context, AntSessionService::class.java).setAction(command))
        }
    }
}
