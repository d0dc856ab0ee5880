/*
 * Tests UserPrivacyApiRepository against the server reached through AppStart. A plain ApiRequester
 * signs up a fresh user, who is then logged in. The repository reads the privacy settings, changes
 * one field, sends the settings and reads them back.
 */
package velrato.android.common.domain.api.userprivacy

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.user.request.UserApiRequestPut
import velrato.android.common.domain.api.user.requestbody.UserJsonRequestBody
import velrato.android.common.domain.model.userprivacy.UserPrivacyMapper
import velrato.android.virtuagym.start.AppStart

/** The user's privacy settings read and changed through the privacy repository against the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserPrivacyApiRepositoryTest {

    @Test
    fun changedSettingIsSentAndReadBack() = runBlocking {
        // Called only for its side effect, so the app exists before AppStart hands out API
        // clients.
        AppStart.application()
        val email = "user${System.nanoTime()}@example.com"
        ApiRequester().apply {
            apiClient = AppStart.apiClient()
        }.executeApiRequest(UserApiRequestPut(UserJsonRequestBody(email, "secret123", "127.0.0.1"))).toBlocking().value()
        AppStart.logIn(email)
        val repository = UserPrivacyApiRepository().apply {
            userPrivacyMapper = UserPrivacyMapper()
            retrofitApiClient = AppStart.retrofitApiClient()
        }
        // If the result is anything other than ApiResult.Success, the cast throws and fails the
        // test.
        val privacy = (repository.getPrivacySettings() as ApiResult.Success).data
        // A new user starts with "everybody" for nutrition visibility.
        assertEquals("everybody", privacy.viewNutrition)

        privacy.viewNutrition = "nobody"
        assertTrue(repository.sendPrivacySettings(privacy) is ApiResult.Success)

        val read = (repository.getPrivacySettings() as ApiResult.Success).data
        assertEquals("nobody", read.viewNutrition)
        // The whole object is compared through equals, so every other field must also survive the
        // round trip unchanged.
        assertEquals(privacy, read)
    }
}
