/*
 * Puts a club's navigation items and banners into the local database and prefs, then opens
 * CustomHomeScreenFragment alone in a bare BaseActivity and checks the screen text and the list
 * adapter's items. Each test seeds its data first, because openTab adds the fragment and asks it
 * to load straight away. waitForText polls until a condition holds or ten seconds pass. The tile
 * helper and the companion's ids tie every inserted row to the club that openTab stores as
 * primary.
 */
package velrato.android.virtuagym.presentation.screen.home.custom

import android.os.Looper
import android.view.View
import velrato.android.common.presentation.base.BaseActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.db.banner.operation.InsertBanners
import velrato.android.common.domain.db.clubmember.ClubMemberInteractor
import velrato.android.common.domain.db.navigationitem.operation.InsertNavigationItems
import velrato.android.common.domain.model.banner.Banner
import velrato.android.common.domain.model.club.member.ClubMember
import velrato.android.common.domain.model.club.navigationitem.NavigationItem
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.virtuagym.presentation.screen.home.custom.model.CustomHomeScreenBannerItem
import velrato.android.virtuagym.presentation.screen.home.custom.view.CustomHomeScreenFragment
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser
import velrato.android.virtuagym.start.joinNewClub
import java.time.Duration

/** The club's home tab shows the club's tiles and banners (with its super club's), or the default tiles of its features. */
@RunWith(RobolectricTestRunner::class)
class CustomHomeScreenFragmentTest {

    /**
     * Used only to resolve string resources in the default tiles test.
     */
    private val app = AppStart.application()

    /**
     * User id 7 and primary club 42 go into prefs before the fragment exists, so its first load
     * sees them; 7 is also the first ClubMember argument in the banner test.
     */
    private fun openTab(): BaseActivity {
        VelratoAppBase.prefs.setInt(7, "profile.userid")
        AppStart.logIn("member@example.com")
        VelratoAppBase.prefs.setLong(CLUB_ID, "primary_club.id")
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val fragment = CustomHomeScreenFragment()
        // commitNow builds the fragment's view synchronously, so onTabReselected runs on a
        // fragment whose view already exists.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.onTabReselected()
        return activity
    }

    /**
     * Each round advances the main looper by 50 ms and sleeps 20 ms so that background work can
     * finish. The text is returned even when done never held, so a timeout shows up as a failed
     * assert that prints the screen.
     */
    private fun waitForText(activity: BaseActivity, text: String, done: () -> Boolean = { text in AppStart.screenText(activity) }): List<String> {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return AppStart.screenText(activity)
    }

    @Test
    fun theClubHomeScreenShowsItsEnabledTilesAndItsBanner() {
        VelratoAppBase.prefs.setBoolean("feature.enable_custom_homescreen", true)
        // One enabled and one disabled tile, so the test can check that only the enabled one
        // reaches the screen.
        InsertNavigationItems(listOf(
            tile(1, "Book a class", enabled = true),
            tile(2, "Old tile", enabled = false),
        )).execute()
        val now = Timestamp.now()
        // One banner belongs to CLUB_ID and one to SUPER_CLUB_ID.
        InsertBanners(listOf(
            Banner(5, "Summer deal", "banner.jpg", "", "", "", null, null, CLUB_ID, 0, false, now, now),
            Banner(6, "Chain deal", "chain.jpg", "", "", "", null, null, SUPER_CLUB_ID, 0, false, now, now),
        )).execute()
        // The member record of the primary club names the club's super club, whose banners show too.
        VelratoAppBase.prefs.setLong(CLUB_ID, "primary_club.id")
        ClubMemberInteractor().updatePrefs(ClubMember(7, 77, CLUB_ID, SUPER_CLUB_ID, null, null, false))

        val activity = openTab()
        val list = activity.findViewById<RecyclerView>(R.id.list)!!.adapter as MultiViewTypeAdapter
        // done holds only once a banner item is in the adapter and the tile title is on screen.
        val text = waitForText(activity, "Book a class") {
            list.items.any { it is CustomHomeScreenBannerItem } && "Book a class" in AppStart.screenText(activity)
        }

        assertTrue(text.toString(), "Book a class" in text)
        assertFalse(text.toString(), "Old tile" in text)
        // single() fails if the banners are split over several items; comparing sets ignores their
        // order.
        assertEquals(setOf("Summer deal", "Chain deal"), list.items.filterIsInstance<CustomHomeScreenBannerItem>().single().banners.map { it.title }.toSet())
    }

    @Test
    fun withoutTheClubHomeScreenAMemberGetsTheDefaultClubTiles() {
        // No custom home screen flag is set here, so this waits for the default tiles.
        val text = waitForText(openTab(), app.getString(R.string.membership))

        assertTrue(text.toString(), app.getString(R.string.club) in text)
        assertTrue(text.toString(), app.getString(R.string.membership) in text)
    }

    @Test
    fun aMemberOfTwoClubsCanSwitchClubFromTheHomeTab() {
        // A member of one club who joins a second has the two clubs the switch control needs.
        NewUser("Canal Gym").logIn()
        joinNewClub("Harbour Gym")
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, CustomHomeScreenFragment()).commitNow()

        assertTrue(activity.findViewById<View>(R.id.switch_club)!!.isShown)
    }

    /**
     * The item belongs to CLUB_ID and links to the club schedule; the id is passed again as the
     * last argument.
     */
    private fun tile(id: Long, title: String, enabled: Boolean) = NavigationItem(
        id, CLUB_ID, title, "virtuagym://app.virtuagym.com/fitness/club/schedule", null, null, "FF8800",
        NavigationItem.Visibility.EVERYONE, enabled, false, id.toInt(),
    )

    private companion object {
        const val CLUB_ID = 42L
        const val SUPER_CLUB_ID = 40L
    }
}
