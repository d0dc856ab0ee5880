/*
 * Tracks whether the Google account last signed in holds both the Fit location and activity read
 * scopes. connect checks the scopes, and disconnect clears the flag and signs out.
 */
package velrato.android.features.connections.domain.model.googlefit

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.fitness.Fitness
import javax.inject.Inject

/** The Google account that Google Fit's data is read with. */
class GoogleFitClient @Inject constructor() {

    @Inject lateinit var context: Context

    /** Whether the account signed in holds the Google Fit scopes. */
    var isConnected = false
        private set

    /**
     * Returns null when no account has signed in, which hasPermissions treats as not connected.
     */
    fun getAccount(): GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(context)

    fun connect() {
        isConnected = hasPermissions(getAccount())
    }

    fun disconnect() {
        isConnected = false
        // The flag is cleared before sign-out starts; the sign-out's result is not awaited.
        GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
    }

    companion object {
        /**
         * Needs both scopes: an account holding only the activity read scope returns false.
         */
        fun hasPermissions(account: GoogleSignInAccount?): Boolean =
            account != null && GoogleSignIn.hasPermissions(account, Fitness.SCOPE_LOCATION_READ, Fitness.SCOPE_ACTIVITY_READ)
    }
}
