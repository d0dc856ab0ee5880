package velrato.android.features.connections.domain.api.connections.client

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

/** The user's connections to outside apps, made on the apps' side and kept by the server. */
interface UserConnectionApiClient {

    @GET("v1/user/current/connections")
    fun getConnections(): Call<ResponseBody>

    @DELETE("v1/user/current/connections/{app}")
    fun disconnect(@Path("app") app: String): Call<ResponseBody>
}
