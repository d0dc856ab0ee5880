package velrato.android.virtuagym.domain.sync.task.fcm.deviceregistration

import rx.Single
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.api.fcm.deviceregistration.requester.DeviceRegistrationRequester
import velrato.android.virtuagym.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.virtuagym.domain.model.fcm.deviceregistration.DeviceRegistration
import javax.inject.Inject

/**
 * Registers the device's push token with the server when the token is new or the server has not
 * given the device a guid yet, and keeps what the server answers.
 */
class DeviceRegistrationSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var deviceRegistrationDataMapper: DeviceRegistrationDataMapper

    @Inject
    lateinit var deviceRegistrationRequester: DeviceRegistrationRequester

    fun sync(): Single<Number> {
        Logger.log("Run device registration sync task")
        return deviceRegistrationDataMapper.refreshTokenAsync().flatMap { token ->
            val stored = DeviceRegistrationDataMapper.loadRegistration()
            if (token == stored.registrationToken && stored.remoteGuid != null) {
                Single.just<Number>(0)
            } else {
                deviceRegistrationRequester.register(DeviceRegistration(token as String, stored.remoteGuid)).map { registration ->
                    DeviceRegistrationDataMapper.saveRegistration(registration)
                    1
                }
            }
        }
    }
}
