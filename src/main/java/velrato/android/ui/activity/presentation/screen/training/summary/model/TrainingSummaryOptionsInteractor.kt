package velrato.android.ui.activity.presentation.screen.training.summary.model

import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.resource.ResourceRetriever
import javax.inject.Inject

/**
 * Builds the values of a training summary; its members are filled by the components (see
 * DaggerFitnessActivityComponent's training summary screen).
 */
class TrainingSummaryOptionsInteractor @Inject constructor() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var durationCalculator: ActivityDurationCalculator

    @Inject
    lateinit var durationFormatter: DurationFormatter

    @Inject
    lateinit var userDetails: UserDetails
}
