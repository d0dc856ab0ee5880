package velrato.android.features.devices.domain.model

/** A Bluetooth device the app connects to; [Model] tells which kind. */
class BluetoothDevice {

    enum class Model {
        ONYX, ONYX_SE, GO, OTHER_DEVICES
    }
}
