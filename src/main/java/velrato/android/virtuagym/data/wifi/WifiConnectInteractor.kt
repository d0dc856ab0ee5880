/*
 * Joins the device to a given wifi network by one of two paths chosen by SDK level. Below Android
 * Q, connect first turns on location through LocationSettingsController and then wifi. It writes a
 * WifiConfiguration for the SSID, enables it with a forced reconnect and polls every 250 ms, for
 * up to a minute, until the connection info reports that SSID. From Q on, it adds a
 * WifiNetworkSuggestion and waits for the post-connection broadcast. The ssid, wpaKey, listener
 * and configUpdating state set by connect is shared by the polling runnable, the wifi retry and
 * cancelConnection, all posted to Handlers of the creating thread's looper.
 */
package velrato.android.virtuagym.data.wifi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.os.Handler

import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.location.LocationSettingsController

import java.util.Collections

import javax.inject.Inject

import rx.Single
import rx.subscriptions.CompositeSubscription

/**
 * Dependencies are field-injected after construction, so they must be set before connect is
 * called.
 */
class WifiConnectInteractor @Inject constructor() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var locationSettingsController: LocationSettingsController

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var wifiManager: WifiManager

    @Inject
    lateinit var connectivityManager: ConnectivityManager

    /**
     * Stored unquoted; it is wrapped in quotes wherever it is written into a WifiConfiguration or
     * compared with connection info.
     */
    var ssid = ""
    /**
     * connect always sets this to true, so both paths mark the network as hidden.
     */
    var hiddenSsid = false
    /**
     * Empty means an open network: KeyMgmt.NONE on the legacy path and no passphrase on the
     * suggestion path.
     */
    var wpaKey = ""

    private var listener : Listener? = null
    /**
     * Non-null only while the legacy polling runnable exists; cancelConnection removes and clears
     * it.
     */
    private var connectionCheck : Runnable? = null
    /**
     * True from the start of a config write until cancelConnection or a missing config resets it,
     * so a repeated connect for the same SSID waits instead of starting over.
     */
    private var configUpdating = false
    /**
     * Set by isConnectedToSsid to the wifi network it matched, and cleared by cancelConnection.
     */
    private var connectedNetwork: Network? = null
    private var suggestionReceiver: BroadcastReceiver? = null

    /**
     * Holds the location request, so clearing it drops a pending success before the wifi step
     * runs.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Drives the wifi enable retries, while timerHandler drives the connection polling, so each
     * can be cancelled separately.
     */
    val handler = Handler()
    var pendingRunnable = Runnable {}
    private val timerHandler = Handler()

    companion object {
        const val ZERO = 0
    }

    interface Listener {
        fun onNoConfigFound()
        fun onConnecting()
        fun onConnected()
        fun onSuggestionAdded()
        fun onError()
        fun onUnsupported()
        fun onWifiDisabled()
    }

    /**
     * Stores the target and listener, then takes the legacy configuration path or the suggestion
     * path, reporting every outcome through the listener.
     */
    fun connect(ssid: String, wpaKey: String, listener: Listener) {
        val previousSsid = this.ssid
        this.ssid = ssid
        this.hiddenSsid = true
        this.wpaKey = wpaKey
        this.listener = listener
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Compared with the SSID from before this call, so a running attempt for another
            // network is torn down.
            if (!configUpdating || ssid != previousSsid) {
                cancelConnection()
            }

            when {
                // Already on the SSID, so success is reported at once and the state is reset.
                isConnectedToSsid() -> {
                    Logger.log("Wifi : CONNECTION SUCCESSFUL!", "WIFI")
                    this.listener?.let {
                        connectedNetwork!!
                        it.onConnected()
                    }
                    cancelConnection();
                }
                configUpdating -> {
                    // config is being updated, wait
                }
                else -> {
                    // The config is written only after the location callback and then the wifi
                    // callback have both fired.
                    enableLocation {
                        enableWifi {
                            configUpdating = true
                            this.listener?.onConnecting()

                            Logger.log("Wifi : update wifi network config", "WIFI")
                            val config = findConfiguredNetwork()
                            val wifiConfig = WifiConfiguration()

                            wifiConfig.SSID = "\"${this.ssid}\""
                            // Saved as disabled; startConnectionCheck enables it afterwards with a
                            // forced reconnect.
                            wifiConfig.status = WifiConfiguration.Status.DISABLED

                            // Give the network a higher priority than all configured networks;
                            // renumber the existing priorities when the maximum is reached.

                            var highestPriority = 0
                            for (configuredNetwork in wifiManager.configuredNetworks) {
                                val priority = configuredNetwork.priority
                                if (priority > highestPriority) {
                                    highestPriority = priority
                                }
                            }

                            // For example, existing priorities 3 and 7 give 8. At 999999 the
                            // networks are sorted ascending and renumbered 0 to n-1, so with 5
                            // networks they get 0–4 and the new one gets 5.
                            var priority = highestPriority + 1
                            if (priority >= 999999) {
                                val configuredNetworks = wifiManager.configuredNetworks
                                Collections.sort(configuredNetworks) { o1, o2 -> o1.priority - o2.priority }
                                priority = configuredNetworks.size
                                for (i in 0 until priority) {
                                    val network = configuredNetworks[i]
                                    network.priority = i
                                    wifiManager.updateNetwork(network)
                                }
                            }
                            wifiConfig.priority = priority

                            wifiConfig.hiddenSSID = hiddenSsid

                            // The bit sets are cleared so that only the flags chosen below are
                            // present.
                            wifiConfig.allowedProtocols.clear()
                            wifiConfig.allowedKeyManagement.clear()
                            wifiConfig.allowedPairwiseCiphers.clear()
                            wifiConfig.allowedGroupCiphers.clear()
                            wifiConfig.allowedAuthAlgorithms.clear()

                            // With a key, WPA and RSN are allowed with PSK, TKIP or CCMP pairwise
                            // ciphers and WEP or TKIP or CCMP group ciphers; the quotes mark the
                            // key as an ASCII passphrase.
                            if (this.wpaKey.isNotEmpty()) {
                                wifiConfig.preSharedKey = "\"${this.wpaKey}\""

                                with(wifiConfig) {
                                    allowedProtocols.set(WifiConfiguration.Protocol.RSN)
                                    allowedProtocols.set(WifiConfiguration.Protocol.WPA)
                                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                                    allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
                                    allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
                                    allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
                                    allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
                                    allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                                    allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                                    allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                                }
                            } else {
                                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                            }

                            // The lookup ran before this write and matches either the bare or the
                            // quoted SSID.
                            if (config == null) {
                                wifiManager.addNetwork(wifiConfig)
                            } else {
                                // The id of the existing config is used so this update replaces it.
                                wifiConfig.networkId = config.networkId
                                wifiManager.updateNetwork(wifiConfig)
                            }

                            // start checking interval
                            startConnectionCheck()
                        }
                    }
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Wifi is not switched on here; the listener is told and nothing is added.
            if (!wifiManager.isWifiEnabled) {
                listener.onWifiDisabled()
                return
            }

            val suggestionBuilder = WifiNetworkSuggestion.Builder()
                .setIsHiddenSsid(hiddenSsid)
                .setSsid(ssid)
            if (wpaKey.isNotEmpty()) {
                suggestionBuilder.setWpa2Passphrase(wpaKey)
            }
            val suggestion = suggestionBuilder.build()

            // The result code is logged; onSuggestionAdded is reported only when the suggestion
            // was accepted or is already present.
            val addNetworkResult = wifiManager.addNetworkSuggestions(Collections.singletonList(suggestion))
            Logger.logException(NetworksSuggestionException("WifiManager addNetworkSuggestions result: $addNetworkResult"))
            if (addNetworkResult != WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS &&
                addNetworkResult != WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_ADD_DUPLICATE) {
                this.listener?.onError()
                return
            }
            this.listener?.onSuggestionAdded()
            // The receiver from a previous call is unregistered before a new one is registered.
            suggestionReceiver?.let { context.unregisterReceiver(it) }
            // onConnected fires on each post-connection broadcast until a later connect
            // unregisters this receiver.
            suggestionReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // Any other action delivered to this receiver is ignored.
                    if (!intent.action.equals(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION, ignoreCase = false)) {
                        return
                    }
                    this@WifiConnectInteractor.listener?.onConnected()
                }
            }
            context.registerReceiver(suggestionReceiver, IntentFilter(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION))
        } else {
            listener.onUnsupported()
        }

    }

    /**
     * The callback is the success handler of a Single over
     * LocationSettingsController.enableLocation; an earlier request is cleared first so only the
     * latest one can continue.
     */
    private fun enableLocation(callback: () -> Unit) {
        subscriptions.clear()
        Logger.log("Wifi : enabling location", "WIFI")
        val subscription = RxJavaExtensionsUtils.subscribeOnSuccess(
            Single.create<Boolean> { subscriber -> locationSettingsController.enableLocation(subscriber) }
        ) { callback() }
        subscriptions.add(subscription)
    }

    //Retrieve the config, enable it, disconnect and reconnect and start interval check
    @SuppressLint("MissingPermission")
    private fun startConnectionCheck() {
        // Read again so that the networkId assigned by the add or update is used.
        val config = findConfiguredNetwork()
        if (config != null) {
            Logger.log("Wifi : enable network ${config?.SSID}", "WIFI")

            //enable the config and force a reconnect
            wifiManager.disconnect()
            // Passing true asks the platform to disable the other configured networks and attempt
            // this one.
            wifiManager.enableNetwork(config.networkId,true)

            //start the interval check
            Logger.log("Wifi : start interval check for connection", "WIFI")
            // Captured by the runnable, so the one-minute limit counts from the call that created
            // it.
            val startTime = System.currentTimeMillis()

            if (connectionCheck == null) {
                connectionCheck = Runnable { run {

                    //give up if more then a minute
                    if (System.currentTimeMillis() - startTime > 60000) {
                        cancelConnection()
                        listener?.onError()
                    } else {
                        if (isConnectedToSsid()) {
                            Logger.log("Wifi : CONNECTION SUCCESSFUL!", "WIFI")
                            listener?.onConnected()
                            cancelConnection();
                        } else {
                            // Reposts itself for the next check while connectionCheck is still
                            // set.
                            connectionCheck?.let { timerHandler.postDelayed(it,250) }
                        }
                    }
                }
                }
            }

            //run the connection check in 250 ms
            connectionCheck?.let { timerHandler.postDelayed(it,250) }

        } else {
            Logger.log("Wifi : no config found", "WIFI")
            // Resetting this lets the next connect start a new attempt instead of waiting.
            configUpdating = false
            listener?.onNoConfigFound()
        }
    }

    /**
     * Setting isWifiEnabled requests wifi on; the check runs at once for rc 0 and then every 100
     * ms, so after the first check fails the request is retried up to 20 times, about 2 s, before
     * onWifiDisabled.
     */
    private fun enableWifi(rc: Int = 0, callBack: () -> Unit) {
        Logger.log("Wifi : enabling wifi", "WIFI")
        wifiManager.isWifiEnabled = true

        // rc counts the retries of this request; each retry passes it on, one higher.
        // Only one pending wifi check exists at a time; a newer request replaces the older one.
        handler.removeCallbacks(pendingRunnable)
        pendingRunnable = Runnable {
            if (!wifiManager.isWifiEnabled ) {
                // Retried every 100 ms, 20 times at most; if wifi stays off, the listener is told.
                if (!isConnectedToSsid() && rc < 20) {
                    enableWifi(rc + 1, callBack)
                } else {
                    listener?.onWifiDisabled()
                }
            } else {
                callBack()
            }
        }

        // The first check is posted with no delay; later checks are posted after 100 ms.
        handler.postDelayed(pendingRunnable, if (rc == 0) 0L else 100L)

    }

    /**
     * Drops the pending location request and the polling and resets the attempt state; the wifi
     * retry on handler and the suggestion receiver are not touched.
     */
    private fun cancelConnection() {
        subscriptions.clear()
        connectionCheck?.let {
            timerHandler.removeCallbacks(it)
            connectionCheck = null
        }
        configUpdating = false
        connectedNetwork = null
    }

    @SuppressLint("MissingPermission")
    private fun findConfiguredNetwork() : WifiConfiguration? {
        // A null list is treated as empty, and the first config whose SSID matches in bare or
        // quoted form is returned.
        for (config in wifiManager.configuredNetworks ?: ArrayList()) {
            if (config.SSID != null) {
                if (config.SSID == ssid || config.SSID == "\"$ssid\"") {
                    return config
                }
            }
        }
        return null
    }

    @SuppressLint("MissingPermission")
    private fun isConnectedToSsid() : Boolean {

        Logger.log("Wifi : -----------------------", "WIFI")

        if (!wifiManager.isWifiEnabled) {
            Logger.log("Wifi : no active wifi connection", "WIFI")
            return false
        }

        // Only the first network with the wifi transport decides the result; its SSID is read from
        // connectionInfo, which reports it in quotes, hence the quoted comparison.
        for (network in connectivityManager.allNetworks) {
            val netCap = connectivityManager.getNetworkCapabilities(network)
            if (netCap != null && netCap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                val info = wifiManager.connectionInfo
                Logger.log("Wifi : ssid : ${info.ssid}", "WIFI")
                if (info.ssid == "\"$ssid\"") {
                    connectedNetwork = network
                    return true
                } else {
                    Logger.log("Wifi : connected to different network", "WIFI")
                    return false
                }
            }
        }
        Logger.log("Wifi : no active wifi connection", "WIFI")
        return false

    }

    /**
     * Carries the suggestion result text so that it can be passed to Logger.logException.
     */
    class NetworksSuggestionException(override val message: String) : Throwable(message)
}
