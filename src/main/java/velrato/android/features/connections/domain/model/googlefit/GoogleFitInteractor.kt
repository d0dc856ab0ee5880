/*
 * Walks the user through turning on the Google Fit connection. A disclosure dialog comes first,
 * and its confirm action checks the runtime permissions, requesting them if needed, before
 * connecting. Connecting either records the enabled setting and tells the stored listener, or
 * launches Google sign-in for the Fit scopes from the injected activity. The listener is kept in a
 * field so the connect step can still reach it when it runs later from a permission callback.
 */
package velrato.android.features.connections.domain.model.googlefit

import android.Manifest
import android.app.Activity
import android.os.Build
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.fitness.Fitness
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.permission.PermissionChecker
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.connections.domain.presentation.GoogleFitDialog
import javax.inject.Inject

class GoogleFitInteractor @Inject constructor() {

    @Inject
    lateinit var googleFit: GoogleFit
    @Inject
    lateinit var activity: Activity
    @Inject
    lateinit var permissionRequester: PermissionRequester
    @Inject
    lateinit var permissionChecker: PermissionChecker
    @Inject
    lateinit var googleFitClient: GoogleFitClient
    @Inject
    lateinit var resourceRetriever: ResourceRetriever
    @Inject
    lateinit var primaryColor: PrimaryColor

    /**
     * Replaced on each showDisclosureInfoDialog call; connect only notifies it when it is
     * non-null.
     */
    var listener: Listener? = null

    fun showDisclosureInfoDialog(listener: Listener) {
        this.listener = listener
        GoogleFitDialog(
            activity,
            {
                // If we have all permissions, it doesn't have to be requested again.
                val hasLocationPermissions = permissionChecker.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                        (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || permissionChecker.hasPermission(Manifest.permission.ACTIVITY_RECOGNITION))

                // Below Android Q (API 29) activity recognition has no runtime grant, so the
                // coarse location permission alone decides; from Q on, both must be held to skip
                // the request.
                if (hasLocationPermissions) {
                    connect()
                } else {

                    val permissionList = mutableListOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )

                    // ACTIVITY_RECOGNITION is only added where it exists as a runtime permission,
                    // that is on Q and later.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        permissionList.add(Manifest.permission.ACTIVITY_RECOGNITION)
                    }

                    // connect is handed over as the callback rather than called here, so it runs
                    // only once the requester reports back.
                    permissionRequester.requestPermissions({ connect() }, *permissionList.toTypedArray())
                }
            },
            resourceRetriever,
            primaryColor
        ).show()
    }

    private fun connect() {
        // If the current account already holds the Fit scopes, the connection is marked enabled
        // and the listener is told; the sign-in branch does not call onEnabled.
        if (GoogleFitClient.hasPermissions(googleFitClient.getAccount())) {
            ActivityDefinitionUtils.setBooleanSetting(VelratoAppBase.Companion, "google_fit.connection_enabled", true)
            if (listener != null) {
                listener!!.onEnabled()
            }
        } else {
            // Let the user sign in with the Google Fit scopes
            val scopes = arrayOf(Fitness.SCOPE_LOCATION_READ, Fitness.SCOPE_ACTIVITY_READ)
            val options = GoogleSignInOptions.Builder().requestScopes(scopes[0], *scopes).build()
            // The sign-in result goes to the injected activity's result handling under request
            // code 26, not back to this class.
            activity.startActivityForResult(GoogleSignIn.getClient(activity, options).signInIntent, 26)
        }
    }

    interface Listener {
        fun onEnabled()
        fun onDisabled()
    }
}
