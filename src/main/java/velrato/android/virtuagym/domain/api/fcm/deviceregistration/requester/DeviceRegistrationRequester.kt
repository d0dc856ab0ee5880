/*
 * Turns a DeviceRegistration into a JSON PUT through the Retrofit client and maps the answer back;
 * the blocking call runs only when the returned Single is subscribed, on the subscriber's thread.
 */
package velrato.android.virtuagym.domain.api.fcm.deviceregistration.requester

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import rx.Single
import velrato.android.common.data.api.ApiRepository
import velrato.android.virtuagym.domain.api.FitnessApiClient
import velrato.android.virtuagym.domain.model.fcm.deviceregistration.DeviceRegistration
import velrato.android.virtuagym.domain.model.fcm.deviceregistration.DeviceRegistrationMapper
import javax.inject.Inject

/** Sends the device's push token to the server. */
class DeviceRegistrationRequester @Inject constructor() {

    @Inject
    lateinit var deviceRegistrationMapper: DeviceRegistrationMapper

    @Inject
    lateinit var fitnessApiClient: FitnessApiClient

    /** The registration as the server keeps it; fails with the server's status when the server refuses it. */
    fun register(registration: DeviceRegistration): Single<DeviceRegistration> = Single.fromCallable {
        // The mapper's JSON is sent as its string form, typed application/json.
        val body = deviceRegistrationMapper.toJson(registration).toString().toRequestBody("application/json".toMediaType())
        val response = fitnessApiClient.deviceRegistrationApiClient.putDeviceRegistration(body).execute()
        if (!response.isSuccessful) {
            throw ApiRepository.VirtuagymApiException(response.message(), response.code())
        }
        // Unlike the list requesters, there is no "{}" fallback here: a missing body reaches the
        // mapper as an empty string.
        deviceRegistrationMapper.fromJson(response.body()?.string().orEmpty())
    }
}
