package velrato.android.common.data.api

import android.content.Context
import velrato.android.common.domain.UserDetails
import javax.inject.Inject

/**
 * Networking of the microservice endpoints, with the same credentials and app headers as the
 * monolith's; filled by the components alongside the monolith factory.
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
}
