/*
 * Feeds a club's services to the services card twice and checks that its grid shows each service
 * once, in the order given. Running the main looper afterwards lets any work the card posts finish
 * before the grid's children are read.
 */
package velrato.android.virtuagym.presentation.screen.club

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.presentation.screen.club.detail.view.services.ClubServiceItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.services.ClubServicesCard
import velrato.android.virtuagym.presentation.screen.club.detail.view.services.ClubServicesItem
import velrato.android.virtuagym.pro.gymnasium.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClubServicesCardTest {

    @Test
    fun theClubsServicesAreListedOnceEvenWhenShownTwice() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val card = ClubServicesCard(activity, null)
        activity.setContentView(card)
        val services = ClubServicesItem(listOf(ClubServiceItem("", "Sauna"), ClubServiceItem("", "Free parking")))

        card.setData(services)
        // The same item is set a second time. A grid that added on each call would then hold four
        // entries instead of two.
        card.setData(services)
        // Advances the main looper's clock by 400 ms so posted or delayed updates of the card have
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

        val grid = card.findViewById<ViewGroup>(R.id.club_services_grid)!!
        assertEquals(listOf("Sauna", "Free parking"), grid.children.map { (it as TextView).text.toString() }.toList())
    }
}
