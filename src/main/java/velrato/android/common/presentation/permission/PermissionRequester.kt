/*
 * Requests runtime permissions through the result registry of the activity held in [activity].
 * Each request registers its own launcher under a new key and unregisters it in the callback. The
 * notification helper wraps the general request and turns its PermissionResult into two callbacks.
 * [activity] must be set before any request, and it must be a ComponentActivity.
 */
package velrato.android.common.presentation.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Asks the user for runtime permissions on the current activity and reports the answer once.
 * Permissions that are all granted already are reported at once without asking.
 */
class PermissionRequester {

    /**
     * Must be assigned before any request, since both the permission checks and the result
     * registry are read from it.
     */
    lateinit var activity: Activity

    companion object {
        /**
         * Shared by all instances, so each request gets a distinct key, e.g. permission_request_1
         * and then permission_request_2.
         */
        private val nextRequestId = AtomicInteger()
    }

    fun requestPermissions(action: (PermissionResult) -> Unit, vararg permissions: String) {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            action(PermissionResult(granted = true, permanentlyDenied = false))
            return
        }
        // Registering with an explicit key, rather than through registerForActivityResult, allows
        // a request after the activity has started. The cast requires a ComponentActivity.
        val registry = (activity as ComponentActivity).activityResultRegistry
        val key = "permission_request_${nextRequestId.incrementAndGet()}"
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        // The launcher unregisters itself on the first answer, so the action runs at most once per
        // request.
        launcher = registry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { answers ->
            launcher?.unregister()
            // A permission counts as granted when the answer says so or when a fresh check finds
            // it held. Permanently denied means it was refused and the system no longer asks for a
            // rationale.
            val granted = permissions.all { answers[it] == true || ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }
            val permanentlyDenied = !granted && permissions.any {
                answers[it] != true && !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
            }
            action(PermissionResult(granted, permanentlyDenied))
        }
        launcher.launch(arrayOf(*permissions))
    }

    /**
     * Same as requestPermissions.
     */
    fun askPermissions(action: (PermissionResult) -> Unit, vararg permissions: String) =
        requestPermissions(action, *permissions)

    /**
     * Asks for the notification permission (Android 13 and later; granted before that). Runs
     * [onGranted] when given, [onPermanentlyDenied] when it may no longer be asked for.
     */
    fun requestNotificationPermission(context: Context, onGranted: () -> Unit, onPermanentlyDenied: () -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        ) {
            onGranted()
            return
        }
        // A refusal that may still be asked again runs neither callback.
        requestPermissions({ result ->
            when {
                result.isGranted() -> onGranted()
                result.isPermanentlyDenied() -> onPermanentlyDenied()
            }
        }, Manifest.permission.POST_NOTIFICATIONS)
    }
}
