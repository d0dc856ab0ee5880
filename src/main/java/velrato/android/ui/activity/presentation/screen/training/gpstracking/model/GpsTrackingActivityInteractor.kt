package velrato.android.ui.activity.presentation.screen.training.gpstracking.model

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import javax.inject.Inject

/** The exercise the GPS tracker tracks, from the stored definitions. */
class GpsTrackingActivityInteractor @Inject constructor() {

    @Inject
    lateinit var activityDefinitionRepository: ActivityDefinitionRepository

    /** The stored definition of server id [remoteId]; null when it is not stored. */
    fun getActivityDefinition(remoteId: Long): ActivityDefinition? =
        activityDefinitionRepository.findByRemoteId(remoteId.toInt()).toBlocking().value()
}
