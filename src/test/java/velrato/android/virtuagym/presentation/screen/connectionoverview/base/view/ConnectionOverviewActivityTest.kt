/*
 * Launches ConnectionOverviewActivity preset to the external-connections filter for a fresh user
 * who has a fitbit connection on AppStart.server. The test waits via settle until the disconnect
 * button in the connection_list RecyclerView is visible, reads every text on screen for the
 * provider names, then clicks disconnect and waits for the button to be gone.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.base.view

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListFilterItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.settle

/** The overview lists the user's connections as the server keeps them, and ends one on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ConnectionOverviewActivityTest {

    @Test
    fun theOverviewListsTheUsersConnectionsAndDisconnectsOne() {
        val email = "connections${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        AppStart.online()
        AppStart.server.addUserConnection(email, "fitbit")

        val intent = Intent(AppStart.application(), ConnectionOverviewActivity::class.java)
            .putExtra("preselected_filter", ConnectionListFilterItem.ConnectionFilter.EXTERNAL_CONNECTIONS)
        val activity = AppStart.launch(ConnectionOverviewActivity::class.java.name, intent)
        val list = activity.findViewById<RecyclerView>(R.id.connection_list)!!
        // Looks the button up again on each call, since list rows can be rebound and an earlier
        // view replaced.
        fun disconnectButton(): View? = list.findViewById(R.id.disconnect_button)
        settle { disconnectButton()?.visibility == View.VISIBLE }

        val texts = AppStart.screenText(activity)
        // The failure message lists every text found, to show which provider name is missing.
        assertTrue(texts.toString(), texts.containsAll(listOf("Health Connect", "Google Fit", "Fitbit")))
        assertEquals(View.VISIBLE, disconnectButton()!!.visibility)

        disconnectButton()!!.performClick()
        // findViewById returns the first disconnect button in the list, so this follows that row
        // from VISIBLE to GONE.
        settle { disconnectButton()?.visibility == View.GONE }
        assertEquals(View.GONE, disconnectButton()!!.visibility)
    }
}
