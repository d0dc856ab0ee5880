package velrato.android.common.data.api.auth.v3

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import velrato.android.common.data.api.auth.v3.service.AccessTokenV3RefreshInteractor

/**
 * Sends the v3 access token as a bearer token; a request refused with 401 is sent once more with
 * a new token.
 */
class AccessTokenV3Interceptor(
    private val refreshInteractor: AccessTokenV3RefreshInteractor,
    private val context: Context,
    private val useTest: Boolean,
    private val isRetry: Boolean,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request.newBuilder().header("Authorization", "Bearer ${refreshInteractor.accessToken()}").build())
        if (response.code != 401 || isRetry) return response
        response.close()
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer ${refreshInteractor.refresh()}").build())
    }
}
