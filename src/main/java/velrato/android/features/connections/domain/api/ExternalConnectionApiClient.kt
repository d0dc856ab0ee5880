/*
 * Builds the Monolith Retrofit instance and the user connection API lazily, on first use, from an
 * injected factory.
 */
package velrato.android.features.connections.domain.api

import velrato.android.common.data.api.MonolithRetrofitFactory
import velrato.android.features.connections.domain.api.connections.client.UserConnectionApiClient

import javax.inject.Inject

import retrofit2.Retrofit

/**
 * Client that can be used to perform Monolith connection-oriented API calls.
 */
class ExternalConnectionApiClient @Inject constructor() {

    @Inject
    lateinit var monolithRetrofitFactory: MonolithRetrofitFactory

    /**
     * The first read needs monolithRetrofitFactory to be injected already, or the lateinit access
     * throws.
     */
    private val monolithRetroFit: Retrofit by lazy {
        monolithRetrofitFactory.createRetrofit()
    }

    /**
     * Created once for each client instance and reused after that.
     */
    val userConnectionApi: UserConnectionApiClient by lazy {
        monolithRetroFit.create(UserConnectionApiClient::class.java)
    }
}
