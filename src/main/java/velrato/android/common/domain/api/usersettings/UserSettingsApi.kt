/*
 * Retrofit interface for the current user's settings. A suspend GET fetches the settings changed
 * since a sync time, and a suspend PUT sends the full settings body; both take an optional user id
 * query.
 */
package velrato.android.common.domain.api.usersettings

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query
import velrato.android.common.domain.api.usersettings.requestbody.UserSettingsRequestBody
import velrato.android.common.domain.api.usersettings.response.UserSettingsGetResponse

/** The user's settings, read when changed since [get]'s sync time and written whole. */
interface UserSettingsApi {

    /**
     * Retrofit leaves out the user_id parameter when userId is null.
     */
    @GET("v1/user/current/settings")
    suspend fun get(@Query("sync_from") syncFrom: Long, @Query("user_id") userId: Int?): Response<UserSettingsGetResponse>

    @PUT("v1/user/current/settings")
    suspend fun put(@Body body: UserSettingsRequestBody, @Query("user_id") userId: Int?): Response<Void>
}
