/*
 * Runs one ClubAppSettingsSyncTask end to end against the server reached through AppStart, then
 * checks what it leaves in the local database and the prefs. The test first registers a new
 * account under a unique email and writes its credentials to the prefs. It then creates a club on
 * the server with custom home screen settings and two navigation items, joins the user to that
 * club and marks it primary. Next it seeds the local club and club_feature rows, wires the task
 * and its mappers by hand and runs it blocking. Finally it reads back the stored navigation_item
 * titles and the text alignment saved in the prefs.
 */
package velrato.android.common.domain.sync.task.club

import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.Single
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.api.clubsettings.requester.ClubAppSettingsRequester
import velrato.android.common.domain.api.clubsettings.response.ClubAppSettingsApiResponseParser
import velrato.android.common.domain.api.user.request.UserApiRequestPut
import velrato.android.common.domain.api.user.requestbody.UserJsonRequestBody
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsDataMapper
import velrato.android.common.domain.db.navigationitem.NavigationItemDataMapper
import velrato.android.common.domain.model.club.ClubMapper
import velrato.android.common.domain.model.club.appsettings.ClubAppSettingsMapper
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper
import velrato.android.common.domain.model.club.navigationitem.NavigationItemMapper
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper
import velrato.android.common.domain.prefs.ClubPrefsDataMapper
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.virtuagym.start.AppStart

/** The app settings of a club with the custom home screen are stored; disabled tiles are left out. */
@RunWith(RobolectricTestRunner::class)
class ClubAppSettingsSyncTaskTest {

    @Test
    fun homeScreenOfACustomHomeScreenClubIsStoredWithItsEnabledTilesOnly() {
        // The requester is built by hand, with its parser and mapper chain, because nothing is
        // injected in this test. The same instance sends the sign-up and club-join requests and is
        // then handed to the task.
        val requester = ClubAppSettingsRequester().apply {
            apiClient = AppStart.apiClient()
            apiResponseParser = ClubAppSettingsApiResponseParser()
            mapper = ClubAppSettingsMapper().apply {
                navigationItemMapper = NavigationItemMapper()
                customHomeScreenSettingsMapper = CustomHomeScreenSettingsMapper()
            }
        }
        // System.nanoTime makes each run's email unique, so the PUT that creates the user does not
        // clash with an account an earlier test left on the same server.
        val email = "user${System.nanoTime()}@example.com"
        requester.executeApiRequest(UserApiRequestPut(UserJsonRequestBody(email, "secret123", "127.0.0.1"))).toBlocking().value()
        // The credentials are written only after the sign-up PUT has returned, and before the join
        // request and the sync that follow.
        VelratoAppBase.prefs.setString("profile.authtype", VelratoPrefs.AUTH_TYPE_EMAIL)
        VelratoAppBase.prefs.setString("profile.email", email)
        VelratoAppBase.prefs.setString("profile.password", "secret123")
        // The two navigation items differ only in enabled: id 11 "Schedule" is true and id 12
        // "Shop" is false. The assertion below expects only "Schedule" to be stored.
        val settings = JSONObject()
            .put("custom_homescreen_settings", JSONObject().put("items_per_row", 2)
                .put("horizontal_text_alignment", "left").put("homescreen_items_shape", "square"))
            .put("navigation_items", JSONArray()
                .put(JSONObject().put("id", 11).put("title", "Schedule").put("visibility", 0).put("enabled", true))
                .put(JSONObject().put("id", 12).put("title", "Shop").put("visibility", 0).put("enabled", false)))
        // addClub returns the new club's id. That id is used for the join request, as the primary
        // club pref and in both seeded local rows.
        val clubId = AppStart.server.addClub("Harbour Gym", appSettings = settings)
        // The join request's first argument is passed as 0, as it stands.
        requester.executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()
        // The arguments go value first and key second, so clubId is stored under
        // "primary_club.id".
        VelratoAppBase.prefs.setLong(clubId, "primary_club.id")
        // databaseHelper is force-unwrapped, so the application must already have set it up, or
        // this line throws.
        val db = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        db.execSQL("INSERT INTO club (club_id, name) VALUES (?, ?)", arrayOf<Any>(clubId, "Harbour Gym"))
        // This enabled CUSTOM_HOME_SCREEN row gives the local club the custom home screen feature,
        // which is the case this test covers.
        db.execSQL("INSERT INTO club_feature (club_id, feature, enabled) VALUES (?, 'CUSTOM_HOME_SCREEN', 1)", arrayOf<Any>(clubId))

        // Every collaborator and nested mapper is assigned here by hand. One left out would still
        // be unset when the task runs.
        val task = ClubAppSettingsSyncTask().apply {
            clubRepository = ClubRepository().apply {
                clubMapper = ClubMapper().apply {
                    clubFeatureMapper = ClubFeatureMapper()
                    clubSubscribedContentMapper = ClubSubscribedContentMapper()
                }
            }
            this.requester = requester
            replaceClubAppSettings = ReplaceClubAppSettings().apply {
                customHomeScreenSettingsDataMapper = CustomHomeScreenSettingsDataMapper()
                navigationItemDataMapper = NavigationItemDataMapper()
                clubPrefsDataMapper = ClubPrefsDataMapper()
            }
        }
        // Single.create runs the task on subscribe. The 10-second timeout turns a hang into a test
        // failure instead of a stuck run.
        Single.create(task).timeout(10, TimeUnit.SECONDS).toBlocking().value()

        // The cursor is read row by row and closed by use. clubId is bound as a string because
        // rawQuery takes String arguments.
        val titles = db.rawQuery("SELECT title FROM navigation_item WHERE club_id = ?", arrayOf(clubId.toString())).use { c ->
            (0 until c.count).map { c.moveToPosition(it); c.getString(0) }
        }
        assertEquals(listOf("Schedule"), titles)
        // "left" comes from horizontal_text_alignment in the server's settings, so this shows the
        // custom home screen settings reached the primary_club prefs.
        assertEquals("left", VelratoAppBase.prefs.getString("primary_club.horizontal_text_alignment"))
    }
}
