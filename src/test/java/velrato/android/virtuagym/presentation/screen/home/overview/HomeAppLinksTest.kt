/*
 * Sets up a club whose app settings turn on its own home screen, with six tiles: five link to club
 * screens and the last links to workouts. It joins a new user to that club, opens the home
 * activity and switches the bottom navigation to the club's tab. The tile list is then laid out
 * until its last tile is bound, and each tile is clicked in turn. The first five tiles must each
 * start the activity the links map names for them, and "Workouts" must swap home's container to
 * the explore fragment. The club is added and joined before user.logIn() runs and before the
 * activity is built.
 */
package velrato.android.virtuagym.presentation.screen.home.overview

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.qr_code_check_in.presentation.screen.view.QrCodeGeneratorActivity
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity
import velrato.android.virtuagym.presentation.screen.club.detail.view.ClubDetailActivity
import velrato.android.virtuagym.presentation.screen.home.custom.view.CustomHomeScreenFragment
import velrato.android.virtuagym.presentation.screen.home.explore.view.HomeExploreFragment
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity
import velrato.android.virtuagym.presentation.screen.schedule.webview.FlexibleScheduleWebviewActivity
import velrato.android.virtuagym.presentation.screen.schedule.webview.ScheduleWebviewActivity
import velrato.android.virtuagym.presentation.widget.bottomnavigation.BottomNavigationBar
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser
import velrato.android.virtuagym.start.server.ApiServerStandIn
import velrato.android.virtuagym.start.settle

/** With the club's own home screen on, it is one of home's tabs (its header on an image background too), and its tiles' app links open the club's screens or home's tab. */
@RunWith(RobolectricTestRunner::class)
class HomeAppLinksTest {

    @Test
    fun theClubHomeScreenTabsTilesOpenWhatTheirLinksName() {
        // A linkedMapOf keeps insertion order, so the keys line up index by index with paths and
        // with the ids and sort_order given to the tiles below. "Workouts" is appended as the
        // sixth title, at index 5, which pairs it with "workout".
        val links = linkedMapOf(
            "Classes" to ScheduleWebviewActivity::class.java, "Open classes" to FlexibleScheduleWebviewActivity::class.java,
            "Check in" to QrCodeGeneratorActivity::class.java, "My cards" to CheckInBarcodesActivity::class.java,
            "Our club" to ClubDetailActivity::class.java,
        )
        val paths = listOf("club/schedule", "club/flexible_class_schedule", "qrscanner", "myservices", "club", "workout")
        // Each tile gets id i + 1 and sort_order i, so "Classes" has id 1 and sort order 0, and
        // "Workouts" has id 6 and sort order 5.
        val tiles = JSONArray()
        (links.keys + "Workouts").forEachIndexed { i, title ->
            tiles.put(JSONObject().put("id", i + 1).put("title", title).put("url", "virtuagym://app.virtuagym.com/fitness/${paths[i]}")
                .put("background_color", "FF8800").put("visibility", 0).put("enabled", true).put("sort_order", i))
        }
        // The club's header has an image background, though the club has no image for it.
        val settings = JSONObject().put("navigation_items", tiles)
            .put("custom_homescreen_settings", JSONObject().put("items_per_row", 2)
                .put("horizontal_text_alignment", "center").put("homescreen_items_shape", "square").put("header_background_type", "image"))
        val user = NewUser(null)
        AppStart.logIn(user.email)
        // addClub returns the new club's id. Its features are the defaults plus
        // enable_custom_homescreen, and the settings JSON carries the tiles, two per row, and the
        // header style.
        val clubId = AppStart.server.addClub("Harbour Gym", appSettings = settings,
            features = ApiServerStandIn.DEFAULT_CLUB_FEATURES + ("enable_custom_homescreen" to true))
        // Run to completion with toBlocking().value(), so the membership request has finished
        // before the user logs in and home is built.
        AppStart.apiRequester().executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()
        user.logIn()

        // setup() takes the activity through create, start, resume and becoming visible before the
        // test touches its views.
        val controller = Robolectric.buildActivity(HomeActivity::class.java, user.opened).setup()
        val home = controller.get()
        // The club's home screen follows the community tab.
        home.findViewById<BottomNavigationBar>(R.id.bottom_navigation)!!.setCurrentItem(3)
        // Idling the main looper runs the work posted by the tab switch before the container's
        // fragment is read.
        shadowOf(Looper.getMainLooper()).idle()
        val tab = home.supportFragmentManager.findFragmentById(R.id.home_container)
        // The fragment itself is the failure message, so a wrong tab shows which fragment was
        // there instead.
        assertTrue("$tab", tab is CustomHomeScreenFragment)
        val list = tab!!.requireView().findViewById<RecyclerView>(R.id.list)!!
        // A RecyclerView only has child rows after layout, so the list is measured and laid out at
        // 1080 by 4000. The block is true only once a row showing "Workouts", the last tile, is
        // attached.
        settle { list.measure(0, 0); list.layout(0, 0, 1080, 4000); tile(list, "Workouts") != null }

        // Each click waits until an activity has been started. nextStartedActivity then removes
        // that intent, while peek leaves it, so the next tile's check sees only its own start. The
        // title serves as the assertion message.
        links.forEach { (title, screen) ->
            tile(list, title)!!.performClick()
            settle { shadowOf(home).peekNextStartedActivity() != null }
            assertEquals(title, screen.name, shadowOf(home).nextStartedActivity?.component?.className)
        }
        // This tile changes home's own tab instead of starting an activity, so it is checked by
        // the fragment type in the container.
        tile(list, "Workouts")!!.performClick()
        settle { home.supportFragmentManager.findFragmentById(R.id.home_container) is HomeExploreFragment }
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.home_container) is HomeExploreFragment)
        controller.pause().stop().destroy()
    }

    /** The list's row that shows the tile of that title. */
    private fun tile(list: RecyclerView, title: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { shows(it, title) }

    /**
     * Searches depth-first, and is true when the view or any descendant is a TextView whose text
     * equals the title exactly. For example, a row showing "Open classes" does not match the title
     * "Classes".
     */
    private fun shows(view: View, text: String): Boolean =
        (view is TextView && view.text.toString() == text) || (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) })
}
