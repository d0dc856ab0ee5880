/*
 * Builds the Retrofit client for the platform API from the injected providers, the platform base
 * URL and an OAuth access-token interceptor.
 */
package velrato.android.common.data.api

import android.content.Context
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.networking.factory.RetrofitFactory
import velrato.android.vg_oauth.domain.networking.VgOauthAccessTokenInterceptor
import retrofit2.Retrofit
import javax.inject.Inject

class MonolithRetrofitFactory @Inject constructor() {

    /**
     * These fields are injected after construction, and createRetrofit reads all of them, so
     * calling it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var platformUrl: PlatformUrl

    @Inject
    lateinit var userCredentialsProvider: UserCredentialsProvider

    @Inject
    lateinit var actAsOtherAccountProvider: ActAsOtherAccountProvider

    @Inject
    lateinit var certificateTransparencyProvider: CertificateTransparencyProvider

    @Inject
    lateinit var appInformationProvider: AppInformationProvider

    @Inject
    lateinit var context: Context

    fun createRetrofit(): Retrofit {
        // The flag is read on each call, so its value at that moment sets the interceptor's test
        // mode for the new client.
        val useTest = VelratoAppBase.get().isFeatureEnabled("dev.usetest")

        // The base URL gets "/api/" appended, and the trailing slash lets relative endpoint paths
        // resolve under it.
        return RetrofitFactory.createRetrofit(
            platformUrl.getBaseUrl().plus("/api/"),
            userCredentialsProvider,
            actAsOtherAccountProvider,
            certificateTransparencyProvider,
            appInformationProvider,
            VgOauthAccessTokenInterceptor.createInterceptor(context, useTest)
        )
    }
}
