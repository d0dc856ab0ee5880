package velrato.android.common.domain.api.account.client

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import velrato.android.common.domain.api.account.jsonmodel.DeleteAccountJsonRequestBody
import velrato.android.common.domain.api.account.reponse.DeleteAccountGetResponse

/** Account deletion: the clubs it affects and the code to confirm with, then the confirmed deletion. */
interface DeleteAccountApiClient {

    @GET("v0/user/current/delete")
    suspend fun get(): Response<DeleteAccountGetResponse>

    @PUT("v0/user/current/delete")
    suspend fun put(@Body body: DeleteAccountJsonRequestBody): Response<Unit>
}
