package velrato.android.vg_oauth.domain.networking

import android.content.Context
import okhttp3.Interceptor

/** Sends the OAuth access token as a bearer token, when the user has one and no other auth is set. */
object VgOauthAccessTokenInterceptor {

    @JvmStatic
    fun createInterceptor(context: Context, useTest: Boolean): Interceptor {
        val tokenInteractor = VgOauthAccessTokenInteractor.getInstance(context, useTest)
        return Interceptor { chain ->
            val request = chain.request()
            val token = tokenInteractor.accessToken
            if (token.isEmpty() || request.header("Authorization") != null) {
                chain.proceed(request)
            } else {
                chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
            }
        }
    }
}
