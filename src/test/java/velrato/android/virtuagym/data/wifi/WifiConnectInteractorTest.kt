package velrato.android.virtuagym.data.wifi

import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class WifiConnectInteractorTest {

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

    private fun interactor() = WifiConnectInteractor().apply {
        context = app
        wifiManager = this@WifiConnectInteractorTest.wifiManager
    }

    @Test
    fun theClubNetworkIsSuggestedAndItsConnectionReported() {
        wifiManager.isWifiEnabled = true
        val listener = Recorder()

        interactor().connect("Club Gym", "secret-key", listener)

        assertEquals(listOf("suggested"), listener.events)
        assertEquals("Club Gym", wifiManager.networkSuggestions.single().ssid)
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
        assertEquals(0, wifiManager.networkSuggestions.size)
    }
}
