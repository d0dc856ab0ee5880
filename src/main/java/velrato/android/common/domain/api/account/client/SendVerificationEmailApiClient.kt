package velrato.android.common.domain.api.account.client

import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Path
import velrato.android.common.domain.api.account.reponse.SendVerificationEmailPostResponse

/** Asks the server to send the user the e-mail that verifies their address again. */
interface SendVerificationEmailApiClient {

    @POST("v0/user/{userId}/send_verification_email")
    suspend fun post(@Path("userId") userId: Int): Response<SendVerificationEmailPostResponse>

    @POST("v0/user/{userId}/send_verification_email")
    suspend fun post(@Path("userId") userId: Long): Response<SendVerificationEmailPostResponse>
}
