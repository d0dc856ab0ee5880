/*
 * Reads the capabilities of the active network from the ConnectivityManager; without the service,
 * an active network or its capabilities, the device counts as offline.
 */
package velrato.android.common.data.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import javax.inject.Inject

/** Tells whether the device has a network connection that reaches the internet. */
open class NetworkDetector @Inject constructor() {

    @Inject
    lateinit var context: Context

    open fun isConnected(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        // Checks only that the network claims internet access, not that it has been validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
