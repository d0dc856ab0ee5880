/*
 * Models the Fitbit connection. It offers it to every account that is not limited; club features
 * play no part in that check.
 */
package velrato.android.features.connections.domain.model.fitbit

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.devices.ExternalConnection
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.resource.ResourceRetriever
import javax.inject.Inject

/** The Fitbit connection, made on the server side for the user's account. */
class Fitbit @Inject constructor() : ExternalConnection() {

    /**
     * Field-injected, so these members must be set before isAvailable is read; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var resourceRetriever: ResourceRetriever

    override val isAvailable: Boolean
        get() = !userDetails.isLimitedAccount()
}
