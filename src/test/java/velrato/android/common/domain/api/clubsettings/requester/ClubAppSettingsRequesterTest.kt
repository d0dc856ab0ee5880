/*
 * Checks that ClubAppSettingsRequester, wired by hand with its parser and nested mappers, maps a
 * joined club's home screen settings and navigation items. The club on AppStart.server has one
 * item with visibility 1 and one with visibility 7. Only the first must come back, so an item
 * whose visibility has no known value is dropped before it reaches the result. The account joins
 * the club before get() is called.
 */
package velrato.android.common.domain.api.clubsettings.requester

import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.api.clubsettings.response.ClubAppSettingsApiResponseParser
import velrato.android.common.domain.model.club.appsettings.ClubAppSettingsMapper
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper
import velrato.android.common.domain.model.club.navigationitem.NavigationItem
import velrato.android.common.domain.model.club.navigationitem.NavigationItemMapper
import velrato.android.virtuagym.start.AppStart

/** The app settings of the user's club read through the club app settings requester from the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ClubAppSettingsRequesterTest {

    @Test
    fun settingsOfJoinedClubComeBackWithoutItemsOfUnknownVisibility() {
        val app = AppStart.application()
        val requester = ClubAppSettingsRequester().apply {
            apiClient = AppStart.apiClient()
            apiResponseParser = ClubAppSettingsApiResponseParser()
            mapper = ClubAppSettingsMapper().apply {
                navigationItemMapper = NavigationItemMapper()
                customHomeScreenSettingsMapper = CustomHomeScreenSettingsMapper()
            }
        }
        val email = "user${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        // text_shadow_enabled is sent as the number 1 and must come back as true. items_per_row
        // stays the int 3.
        val settings = JSONObject()
            .put("custom_homescreen_settings", JSONObject().put("background_color", "#204080").put("items_per_row", 3)
                .put("horizontal_text_alignment", "center").put("homescreen_items_shape", "round").put("text_shadow_enabled", 1))
            .put("navigation_items", JSONArray()
                .put(JSONObject().put("id", 1).put("title", "Schedule").put("url", "app://schedule").put("visibility", 1).put("sort_order", 2))
                .put(JSONObject().put("id", 2).put("title", "Future tile").put("visibility", 7)))
        val clubId = AppStart.server.addClub("Harbour Gym", appSettings = settings)
        requester.executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()

        // single() requires exactly one settings object for the one joined club.
        val clubSettings = requester.get().timeout(10, TimeUnit.SECONDS).toBlocking().value().single()

        assertEquals(clubId, clubSettings.clubId)
        with(clubSettings.customHomeScreenSettings) {
            // The sent settings JSON holds no club id, yet each setting must carry the id of the
            // club it came with.
            assertEquals(listOf<Any?>(clubId, "#204080", 3, "center", true, "round"),
                listOf(this.clubId, backgroundColor, itemsPerRow, horizontalTextAlignment, textShadowEnabled, homescreenItemsShape))
        }
        // Item 2 has visibility 7 and no url, and single() fails if it is kept. Visibility 1 must
        // map to NavigationItem.Visibility.PRO_ONLY.
        val item = clubSettings.navigationItems.single()
        assertEquals(listOf<Any?>("Schedule", "app://schedule", NavigationItem.Visibility.PRO_ONLY, 2, clubId),
            listOf(item.title, item.url, item.visibility, item.sortOrder, item.clubId))
    }
}
