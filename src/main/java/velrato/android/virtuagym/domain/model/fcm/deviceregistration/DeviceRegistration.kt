package velrato.android.virtuagym.domain.model.fcm.deviceregistration

/**
 * The device's push registration: the Firebase token and the guid the server gave the device for
 * it. Both are null when the device is not registered.
 */
data class DeviceRegistration(
    val registrationToken: String?,
    val remoteGuid: String?
)
