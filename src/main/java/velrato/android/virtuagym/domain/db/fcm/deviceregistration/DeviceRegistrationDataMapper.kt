/*
 * Keeps the device's push registration token and remote guid in app preferences, and fetches or
 * deletes the Firebase Messaging token. refreshTokenAsync wraps refreshTokenOnSubscribe in a
 * Single that subscribes on the io scheduler and delivers on the main thread. loadRegistration and
 * saveRegistration read and write the same two preference keys, and deleteToken clears both by
 * saving a registration of nulls.
 */
package velrato.android.virtuagym.domain.db.fcm.deviceregistration

import com.google.firebase.messaging.FirebaseMessaging
import velrato.android.common.VelratoAppBase
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.model.fcm.deviceregistration.DeviceRegistration
import java.io.IOException
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DeviceRegistrationDataMapper @Inject constructor() {
    companion object {
        @JvmStatic
        fun refreshTokenOnSubscribe(instance: DeviceRegistrationDataMapper, subscriber: SingleSubscriber<in Any>) {
            Logger.log("Refresh device registration token")

            // The subscriber is told of success, or of the error if the token task fails.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                subscriber.onSuccess(token)
            }.addOnFailureListener { e ->
                subscriber.onError(e)
            }
        }

        @JvmStatic
        fun deleteToken() {
            try {
                FirebaseMessaging.getInstance().deleteToken()
            } catch (e: IOException) {
                Logger.logException(e)
            }
            // The stored registration is cleared even when deleting the token logged an exception.
            saveRegistration(DeviceRegistration(null, null))
            Logger.log("Registration token deleted")
        }

        @JvmStatic
        fun loadRegistration(): DeviceRegistration {
            // These keys must match the ones written in saveRegistration, or a saved registration
            // loads back as different values.
            val registrationToken = VelratoAppBase.getPrefs().getString("device_registration_token")
            val remoteGuid = VelratoAppBase.getPrefs().getString("device_registration_remote_guid")
            return DeviceRegistration(registrationToken, remoteGuid)
        }

        @JvmStatic
        fun saveRegistration(registration: DeviceRegistration) {
            VelratoAppBase.getPrefs().setString("device_registration_token", registration.registrationToken)
            VelratoAppBase.getPrefs().setString("device_registration_remote_guid", registration.remoteGuid)
        }
    }

    fun refreshTokenAsync(): Single<Any> {
        // Single.create runs its body on every subscription, so nothing is requested until someone
        // subscribes, and each subscriber starts its own token fetch.
        return Single.create<Any> {
            DeviceRegistrationDataMapper.refreshTokenOnSubscribe(this, it)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
