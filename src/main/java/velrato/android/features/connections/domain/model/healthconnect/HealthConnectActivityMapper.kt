package velrato.android.features.connections.domain.model.healthconnect

import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.SpeedUnit
import velrato.android.common.domain.UserDetails
import javax.inject.Inject

/**
 * The user and the units the Health Connect import builds its activities for.
 */
class HealthConnectActivityMapper @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var speedUnit: SpeedUnit

    @Inject
    lateinit var distanceUnit: DistanceUnit
}
