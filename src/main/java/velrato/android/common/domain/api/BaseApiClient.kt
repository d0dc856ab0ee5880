/*
 * Supplies Retrofit service proxies for deleting an account and sending a verification email, both
 * created from one shared Retrofit instance that the injected monolith factory builds lazily.
 */
package velrato.android.common.domain.api

import velrato.android.common.data.api.MicroservicesNetworkingFactory
import velrato.android.common.data.api.MonolithRetrofitFactory
import velrato.android.common.domain.api.account.client.DeleteAccountApiClient
import velrato.android.common.domain.api.account.client.SendVerificationEmailApiClient
import javax.inject.Inject
import retrofit2.Retrofit

open class BaseApiClient @Inject constructor() {
    @Inject lateinit var microServicesNetworkingFactory: MicroservicesNetworkingFactory
    @Inject lateinit var monolithRetrofitFactory: MonolithRetrofitFactory

    /**
     * Built on first read, so monolithRetrofitFactory must already be injected; reading it earlier
     * throws because the lateinit field is unset.
     */
    val monolithRetroFit: Retrofit by lazy { monolithRetrofitFactory.createRetrofit() }

    /**
     * Each proxy is created once and reused.
     */
    val deleteAccountApiClient: DeleteAccountApiClient by lazy { monolithRetroFit.create(DeleteAccountApiClient::class.java) }
    val sendVerificationEmailApiClient: SendVerificationEmailApiClient by lazy { monolithRetroFit.create(SendVerificationEmailApiClient::class.java) }
}
