package velrato.android.common.domain.api.account.client

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import velrato.android.common.domain.api.account.jsonmodel.DeleteAccountJsonRequestBody
import velrato.android.common.domain.api.account.reponse.DeleteAccountGetResponse

/**
 * The account deletion calls of the REST API: the parameters (clubs the account leaves and the
 * verification code the user has to type) and the deletion itself, confirmed with that code.
 */
interface DeleteAccountApiClient {

    @GET("v0/user/current/delete")
    suspend fun get(): Response<DeleteAccountGetResponse>

    @PUT("v0/user/current/delete")
    suspend fun put(@Body requestBody: DeleteAccountJsonRequestBody): Response<Unit>
}
