/*
 * Builds a region around a chosen latitude, puts two clubs inside it and one outside on the server
 * held by AppStart, and shows the club finder on a GoogleMapStandIn limited to that region.
 * showClubs drives the activity in a fixed order: map ready, region refresh, then a wait until the
 * list fills. The tests then read clubFinderListItems and the screen's text. A services extra in
 * the launching intent narrows the list. A search posted on ClubFinderBus reloads the clubs, and
 * the state changes are recorded through a subscription made before the search.
 */
package velrato.android.virtuagym.presentation.screen.club.finder

import android.content.Intent
import android.os.Looper
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderActivity
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderBus
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderStateHandler
import velrato.android.virtuagym.start.AppStart
import java.time.Duration

/** The club finder lists the clubs of the map's region from the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ClubFinderActivityTest {

    /** Signs up and adds three clubs: two in the region around [lat], -30.35 and one south of it; returns the region. */
    private fun signUpWithClubs(lat: Double): LatLngBounds {
        // The nanosecond suffix gives each sign-up a new address, so repeated runs and both tests
        // never reuse an account.
        val email = "finder${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        val sauna = JSONArray().put(JSONObject().put("id", 4).put("name", "Sauna"))
        AppStart.server.addClub("Dune Gym", details = JSONObject().put("gps_location", "${lat + 0.05},-30.3").put("services", sauna))
        AppStart.server.addClub("Reef Fitness", details = JSONObject().put("gps_location", "${lat - 0.05},-30.4").put("city", "Coral Bay"))
        AppStart.server.addClub("Outside Gym", details = JSONObject().put("gps_location", "${lat - 5},-30.3"))
        // With lat -20.35 the bounds run from -20.50 to -20.20 and from -30.5 to -30.2. Dune Gym
        // at -20.30,-30.3 and Reef Fitness at -20.40,-30.4 fall inside. Outside Gym at -25.35 does
        // not.
        return LatLngBounds(LatLng(lat - 0.15, -30.5), LatLng(lat + 0.15, -30.2))
    }

    private fun showClubs(region: LatLngBounds, intent: Intent? = null): ClubFinderActivity {
        val activity = AppStart.launch(ClubFinderActivity::class.java.name, intent) as ClubFinderActivity
        activity.onMapReady(GoogleMapStandIn(region).map)
        activity.refreshClubsInRegion()
        // The clubs load off the main looper, so the loop idles the looper and also sleeps in real
        // time. It gives up after 10 s, and an empty list then fails the assertions below.
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.clubFinderListItems.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // One more second of looper time lets the list views show what the items now hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    @Test
    fun theRegionsClubsAreListedAndAServiceNarrowsThem() {
        val region = signUpWithClubs(-20.35)

        val all = showClubs(region)
        assertEquals(listOf("Dune Gym", "Reef Fitness"), all.clubFinderListItems.map { it.club.name })
        val shown = AppStart.screenText(all)
        assertTrue(shown.toString(), shown.containsAll(listOf("Dune Gym", "Reef Fitness", "Coral Bay")))

        // Service id 4 is the Sauna attached only to Dune Gym, so this filter leaves Dune Gym
        // alone.
        val withSauna = showClubs(region, Intent().putStringArrayListExtra(ClubFinderActivity.extraServicesKey, arrayListOf("4")))
        assertEquals(listOf("Dune Gym"), withSauna.clubFinderListItems.map { it.club.name })
    }

    @Test
    fun aSearchedPlaceReloadsTheClubsAndOpensTheList() {
        // This latitude puts the region 20 degrees away from the other test's region, so the two
        // regions never overlap.
        val region = signUpWithClubs(-40.35)
        val activity = showClubs(region)
        val states = ArrayList<Any>()
        // The subscription is made before the search is posted, so no state change caused by the
        // search is missed. It is dropped right after the wait.
        val subscription = ClubFinderBus.sOnStateChanged.subscribe { states.add(it) }

        ClubFinderBus.sOnSearchClicked.onNext(region.center)
        val deadline = System.currentTimeMillis() + 10_000
        while (states.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        subscription.unsubscribe()

        // The reload after the search (state 7) shows the list again (state 2).
        assertEquals(2, ClubFinderStateHandler.getInstance().state)
        assertTrue(states.toString(), states.isNotEmpty() && states.all { it == 2 })
        assertEquals(listOf("Dune Gym", "Reef Fitness"), activity.clubFinderListItems.map { it.club.name })
    }
}
