/*
 * Tests UserSettingsRequester against the server reached through AppStart for a freshly signed-up
 * user. The requester reads that user's notification settings, which start empty. Two options are
 * set in the returned map, the map is written with put, and a second get must return exactly those
 * two entries.
 */
package velrato.android.common.domain.api.usersettings.requester

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.usersettings.UserSettings.UserSettingsOption
import velrato.android.common.domain.model.usersettings.UserSettingsMapper
import velrato.android.virtuagym.start.AppStart

/** Notification settings written and read back through the user settings requester and the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserSettingsRequesterTest {

    @Test
    fun changedNotificationSettingsAreSentAndReadBack() = runBlocking {
        AppStart.application()
        // The requester is wired before sign-up and login. Its calls read the logged-in user only
        // when they run.
        val requester = UserSettingsRequester().apply {
            apiClient = AppStart.apiClient()
            mapper = UserSettingsMapper()
            userDetails = UserDetails()
            retrofitApiClient = AppStart.retrofitApiClient()
        }
        val email = "user${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)

        // get returns a nullable value. The !! turns a null into a NullPointerException that fails
        // the test.
        val settings = requester.get()!!
        assertTrue(settings.settings.isEmpty())
        // settings is a mutable map from option to an Int value. Here 0 and 1 are written for two
        // options.
        settings.settings[UserSettingsOption.PUSH_SOCIAL_LIKES] = 0
        settings.settings[UserSettingsOption.PUSH_SCHEDULE_EVENT_BOOKING] = 1

        assertTrue(requester.put(settings).isSuccessful)

        // Equality of the whole map means that no entries other than the two written ones may come
        // back.
        assertEquals(mapOf(UserSettingsOption.PUSH_SOCIAL_LIKES to 0, UserSettingsOption.PUSH_SCHEDULE_EVENT_BOOKING to 1),
            requester.get()!!.settings)
    }
}
