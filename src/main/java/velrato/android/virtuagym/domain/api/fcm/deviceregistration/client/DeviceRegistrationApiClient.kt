package velrato.android.virtuagym.domain.api.fcm.deviceregistration.client

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT

/** Registers the device's push token for the user; the server answers the device's guid. */
interface DeviceRegistrationApiClient {

    @PUT("v1/user/current/device")
    fun putDeviceRegistration(@Body body: RequestBody): Call<ResponseBody>
}
