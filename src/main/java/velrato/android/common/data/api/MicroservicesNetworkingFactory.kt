package velrato.android.common.data.api

import android.content.Context
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.networking.factory.RetrofitFactory
import velrato.android.vg_oauth.domain.networking.VgOauthAccessTokenInterceptor
import retrofit2.Retrofit
import javax.inject.Inject

/**
 * Builds the Retrofit of a microservice: the same credentials, act-as, certificate and app headers
 * as the monolith, on the service's own base URL (microservices have no platform URL of their own).
 */
class MicroservicesNetworkingFactory @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var userCredentialsProvider: UserCredentialsProvider

    @Inject
    lateinit var certificateTransparencyProvider: CertificateTransparencyProvider

    @Inject
    lateinit var appInformationProvider: AppInformationProvider

    @Inject
    lateinit var actAsOtherAccountProvider: ActAsOtherAccountProvider

    fun createRetrofit(baseUrl: String): Retrofit {
        val useTest = VelratoAppBase.get().isFeatureEnabled("dev.usetest")

        return RetrofitFactory.createRetrofit(
            baseUrl,
            userCredentialsProvider,
            actAsOtherAccountProvider,
            certificateTransparencyProvider,
            appInformationProvider,
            VgOauthAccessTokenInterceptor.createInterceptor(context, useTest)
        )
    }
}
