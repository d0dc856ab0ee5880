/*
 * Retrofit endpoints that read and set the support access of the current user. Both return a Call
 * that the caller must execute or enqueue, and both replies parse as SupportAccessGetResponse.
 */
package velrato.android.common.domain.api.supportaccess

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import velrato.android.common.domain.api.supportaccess.response.SupportAccessGetResponse
import velrato.android.common.presentation.screen.grantaccess.requestbody.SupportAccessRequestBody

/** Whether, and until when, support may act on the logged-in user's account. */
interface SupportAccessApi {

    @GET("v1/user/current/support_access")
    fun getSupportAccess(): Call<SupportAccessGetResponse>

    /**
     * The PUT uses the same reply type as the GET, so one parsing path serves both.
     */
    @PUT("v1/user/current/support_access")
    fun setSupportAccess(@Body body: SupportAccessRequestBody): Call<SupportAccessGetResponse>
}
