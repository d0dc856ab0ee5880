package velrato.android.features.heartrate.domain.model

/**
 * The state of a heart rate session: whether a Bluetooth device is recording and whether the
 * session's websocket to the club is open.
 */
class HeartRateSessionState(
    val bluetoothSessionState: BluetoothSessionState = BluetoothSessionState.INITIAL,
    val websocketState: WebsocketConnectionState = WebsocketConnectionState.INITIAL
) {
    enum class BluetoothSessionState {
        INITIAL,
        ACTIVE_RECORDING
    }

    enum class WebsocketConnectionState {
        INITIAL,
        ACTIVE
    }

    class Content {
        /**
         * The kind of session; key is the name the session server knows it by.
         */
        enum class Type(val key: String) {
            ANT_SESSION("ant_session")
        }
    }
}
