/*
 * Retrofit endpoints that read and replace the current user's privacy settings. The GET parses
 * into UserPrivacyApiResponse, while the PUT discards its reply body as Void, so only its status
 * tells the outcome.
 */
package velrato.android.common.domain.api.userprivacy

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import velrato.android.common.domain.api.userprivacy.requestbody.UserPrivacyRequestBody
import velrato.android.common.domain.api.userprivacy.response.UserPrivacyApiResponse

/** Who may see what of the logged-in user. */
interface UserPrivacyApi {

    @GET("v1/user/current/privacy")
    suspend fun getPrivacySettings(): Response<UserPrivacyApiResponse>

    @PUT("v1/user/current/privacy")
    suspend fun sendPrivacySettings(@Body body: UserPrivacyRequestBody): Response<Void>
}
