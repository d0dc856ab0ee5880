package velrato.android.features.progress.domain.model.bodymetric

import velrato.android.common.domain.UserDetails
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository
import javax.inject.Inject

/**
 * Holds what converting body metric values between unit systems needs: the stored definitions
 * (their units) and the user (the user's unit system). No file in the build converts yet.
 */
class BodyMetricUnitSystemConverter @Inject constructor() {

    @Inject
    lateinit var bodyMetricDefinitionRepository: BodyMetricDefinitionRepository

    @Inject
    lateinit var userDetails: UserDetails
}
