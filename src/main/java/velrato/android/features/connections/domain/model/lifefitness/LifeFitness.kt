/*
 * Describes the LifeFitness external connection, whose availability depends on the user's account
 * type and on the clubs' enabled features. Its collaborators are field-injected, so they can be
 * used only after injection has run.
 */
package velrato.android.features.connections.domain.model.lifefitness

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.devices.ExternalConnection
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.presentation.resource.ResourceRetriever

import javax.inject.Inject

class LifeFitness @Inject constructor() : ExternalConnection() {

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    override val isSupported: Boolean
        get() = throw NullPointerException()
    override val isAvailable: Boolean
        get() = !userDetails.isLimitedAccount() && clubFeatures.isFeatureEnabledByAnyClub(ClubFeatureOption.ACTIVITY_CALENDAR)


}
