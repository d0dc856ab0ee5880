package velrato.android.features.devices.domain.api.heartrate.jsonmodel

/**
 * The message that opens a heart rate connection for one device of a session; timestamp is in
 * seconds and type names the session kind.
 */
data class OpenConnectionMessage(
    val userId: Int,
    val userName: String,
    val deviceType: Int,
    val deviceName: String,
    val deviceId: String,
    val timestamp: Int,
    val type: String
)
