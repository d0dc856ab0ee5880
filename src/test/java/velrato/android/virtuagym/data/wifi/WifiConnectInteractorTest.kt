/*
 * Drives the Wi-Fi connect interactor against Robolectric's Wi-Fi manager and records each
 * listener callback as a word, in order. With Wi-Fi on, the club network is added as a suggestion,
 * and a post-connection broadcast then reports it connected. With Wi-Fi off, nothing is suggested.
 * A shadow that keeps Wi-Fi off, together with an SDK level forced to Android 9, checks the older
 * path and restores the real level afterwards.
 */
package velrato.android.virtuagym.data.wifi

import android.app.Activity
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWifiManager
import org.robolectric.util.ReflectionHelpers
import velrato.android.virtuagym.data.location.LocationSettingsController
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class WifiConnectInteractorTest {

    /**
     * Each callback appends one word, so a test compares the whole ordered list at once.
     */
    private class Recorder : WifiConnectInteractor.Listener {
        val events = mutableListOf<String>()
        override fun onNoConfigFound() { events.add("no config") }
        override fun onConnecting() { events.add("connecting") }
        override fun onConnected() { events.add("connected") }
        override fun onSuggestionAdded() { events.add("suggested") }
        override fun onError() { events.add("error") }
        override fun onUnsupported() { events.add("unsupported") }
        override fun onWifiDisabled() { events.add("wifi disabled") }
    }

    private val app = AppStart.application()
    private val wifiManager = app.getSystemService(WifiManager::class.java)!!

    /**
     * A new interactor per call, with its context and Wi-Fi manager assigned directly.
     */
    private fun interactor() = WifiConnectInteractor().apply {
        context = app
        wifiManager = this@WifiConnectInteractorTest.wifiManager
    }

    @Test
    fun theClubNetworkIsSuggestedAndItsConnectionReported() {
        // On the shadow this switch just sets what isWifiEnabled returns.
        wifiManager.isWifiEnabled = true
        val listener = Recorder()

        interactor().connect("Club Gym", "secret-key", listener)

        // Only the suggestion is reported at first; being connected has to wait for the broadcast.
        assertEquals(listOf("suggested"), listener.events)
        // Exactly one suggestion is stored, for the requested network name.
        assertEquals("Club Gym", wifiManager.networkSuggestions.single().ssid)
        // The broadcast stands for the system's notice that the suggested network connected;
        // idling delivers it to the receiver.
        app.sendBroadcast(Intent(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("suggested", "connected"), listener.events)
    }

    @Test
    fun withWifiOffNothingIsSuggested() {
        wifiManager.isWifiEnabled = false
        val listener = Recorder()

        interactor().connect("Club Gym", "secret-key", listener)

        assertEquals(listOf("wifi disabled"), listener.events)
        // No suggestion may be stored when Wi-Fi is off.
        assertEquals(0, wifiManager.networkSuggestions.size)
    }

    /** A phone whose Wi-Fi can't be switched on. */
    @Implements(WifiManager::class)
    class WifiThatStaysOff : ShadowWifiManager() {
        /**
         * Always reports Wi-Fi off, whatever the code tries to switch on.
         */
        @Implementation
        override fun isWifiEnabled(): Boolean = false
    }

    @Test
    @Config(shadows = [WifiThatStaysOff::class])
    fun beforeAndroid10WifiThatStaysOffIsReported() {
        // The location settings controller needs a running screen.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The real SDK level is saved so the finally block can put it back.
        val sdk = Build.VERSION.SDK_INT
        // Forces the SDK level to P (Android 9) for this test only, so the path for versions
        // before Android 10 runs.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            val listener = Recorder()

            interactor().apply { locationSettingsController = LocationSettingsController().apply { activity = screen } }
                .connect("Club Gym", "secret-key", listener)
            // One task at a time: a check that reposted itself at once would keep idle() from returning.
            val end = System.currentTimeMillis() + 10_000
            // Runs queued tasks one by one for up to 10 s until the listener hears something.
            while (listener.events.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).runOneTask()
                Thread.sleep(5)
            }

            // The only callback must be the Wi-Fi disabled report, with nothing before or after
            // it.
            assertEquals(listOf("wifi disabled"), listener.events)
        } finally {
            // Restoring the level in finally keeps the forced value from leaking into other tests,
            // even when an assertion fails.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }
}
