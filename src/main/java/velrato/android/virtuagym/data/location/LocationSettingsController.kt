/*
 * Whether location is usable comes back through a single SingleSubscriber. enableLocation stores
 * that subscriber and asks the Play services settings client to check a high-accuracy request. The
 * answer arrives in onSettingsChecked on completion. If the settings already pass, the subscriber
 * learns the usable state at once. If the check fails but can be resolved, the controller
 * subscribes to the subject shared through LocationSettingsBus and opens the system dialog, and
 * whatever posts the dialog's answer there completes the request. Both the subscriber field and
 * the subscriptions are shared across calls, so only the latest caller hears back.
 */
package velrato.android.virtuagym.data.location

import android.app.Activity
import android.content.IntentSender
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import velrato.android.common.data.RxBus
import rx.SingleSubscriber
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Makes sure the device's location is switched on, asking the user through the system's location
 * settings dialog when it is off. The subscriber learns whether location is usable.
 */
class LocationSettingsController @Inject constructor() {

    @Inject
    lateinit var activity: Activity

    @Inject
    lateinit var locationSettingsBus: LocationSettingsBus

    /**
     * Read later by the completion listener and the bus callback; a new enableLocation call
     * replaces it, so an earlier caller is never answered.
     */
    var subscriber: SingleSubscriber<in Boolean>? = null
    val subscriptions = CompositeSubscription()

    fun enableLocation(subscriber: SingleSubscriber<in Boolean>) {
        // Only the latest request is answered; an earlier dialog subscription is dropped.
        subscriptions.clear()
        this.subscriber = subscriber

        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, LOCATION_INTERVAL_MS).build()
        val settingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true)
            .build()
        LocationServices.getSettingsClient(activity)
            .checkLocationSettings(settingsRequest)
            .addOnCompleteListener { task -> onSettingsChecked(task) }
    }

    private fun onSettingsChecked(task: Task<*>) {
        try {
            // A failed task is rethrown here as ApiException. A missing response or missing states
            // leaves null, which is reported as an error rather than as false.
            val response = task.getResult(ApiException::class.java) as LocationSettingsResponse?
            val locationUsable = response?.locationSettingsStates?.isLocationUsable
            if (locationUsable != null) {
                subscriber?.onSuccess(locationUsable)
            } else {
                subscriber?.onError(Throwable("Invalid location settings response"))
            }
        } catch (e: ApiException) {
            // Only a failure the user can resolve opens the dialog. Any other status code, or a
            // dialog that cannot be started, falls through to report false, so the subscriber is
            // not left waiting.
            if (e.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    // Subscribes before the dialog opens so its answer cannot arrive unheard; the
                    // answer is delivered once.
                    val subscription = RxBus.subscribe(LocationSettingsBus.sLocationSettingsDialogClicked) { enabled ->
                        subscriber?.onSuccess(enabled)
                        // Unsubscribing from the shared subject stops later answers, posted for
                        // other requests, from reaching this subscriber a second time.
                        subscriptions.clear()
                    }
                    subscriptions.add(subscription)
                    (e as ResolvableApiException).startResolutionForResult(activity, REQUEST_CODE_LOCATION_SETTINGS)
                    // Returning here keeps the final onSuccess(false) from firing before the user
                    // has answered the dialog.
                    return
                } catch (sendException: IntentSender.SendIntentException) {
                    subscriptions.clear()
                    // reported below as not usable
                }
            }
            subscriber?.onSuccess(false)
        }
    }

    companion object {
        /**
         * Passed to startResolutionForResult; the dialog's result comes back to the activity under
         * this request code.
         */
        const val REQUEST_CODE_LOCATION_SETTINGS = 15
        private const val LOCATION_INTERVAL_MS = 10_000L

        @JvmStatic
        fun syncLocationSettings(controller: LocationSettingsController, subscriber: SingleSubscriber<in Any>) {
            controller.enableLocation(subscriber)
        }
    }
}
