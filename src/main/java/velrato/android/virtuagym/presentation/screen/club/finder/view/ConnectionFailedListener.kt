package velrato.android.virtuagym.presentation.screen.club.finder.view

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient

/** Without the location services the map starts at the user's club, as when no location is known. */
class ConnectionFailedListener(private val activity: ClubFinderActivity) : GoogleApiClient.OnConnectionFailedListener {

    override fun onConnectionFailed(result: ConnectionResult) {
        activity.ClubMapConnectionCallback().onConnected(null)
    }
}
