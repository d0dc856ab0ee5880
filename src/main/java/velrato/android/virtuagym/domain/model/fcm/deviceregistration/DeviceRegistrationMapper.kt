package velrato.android.virtuagym.domain.model.fcm.deviceregistration

import org.json.JSONObject
import javax.inject.Inject

/** Writes a registration as the server takes it and reads the one the server answers. */
class DeviceRegistrationMapper @Inject constructor() {

    fun toJson(registration: DeviceRegistration): JSONObject = JSONObject()
        .put("registration_token", registration.registrationToken)
        .put("guid", registration.remoteGuid ?: JSONObject.NULL)
        .put("platform", "android")

    fun fromJson(body: String): DeviceRegistration {
        val result = JSONObject(body).getJSONObject("result")
        return DeviceRegistration(result.getString("registration_token"), result.getString("guid"))
    }
}
