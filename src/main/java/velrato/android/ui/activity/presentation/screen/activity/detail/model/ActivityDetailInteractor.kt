package velrato.android.ui.activity.presentation.screen.activity.detail.model

import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionRepository
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentItem
import javax.inject.Inject

/** Loads a stored activity with its definition for the activity screens. */
class ActivityDetailInteractor @Inject constructor() {

    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var activityDefinitionRepository: ActivityDefinitionRepository

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var activityFactory: ActivityFactory

    @Inject
    lateinit var instructionRepository: ActivityInstructionRepository

    @Inject
    lateinit var equipmentMapper: ActivityEquipmentMapper

    /** The loaded activity: its editable values, its definition and the equipment it uses. */
    class Result(
        val editableData: ActivityEditableData,
        val definition: ActivityDefinition,
        val equipmentItems: List<ActivityDetailEquipmentItem>,
    ) {
        /** The editable data under the name the pages read the loaded activity by. */
        val activityInfo: ActivityEditableData get() = editableData
    }

    /**
     * The activity [localActivityId] (a new one when not above 0) of exercise [definitionRemoteId],
     * opened as [flowConfig] says, with the definition's instructions and equipment; null (logged)
     * when the activity is not stored.
     */
    suspend fun loadActivity(localActivityId: Long, definitionRemoteId: Long, flowConfig: ActivityFlowConfig): Result? =
        createActivityData(localActivityId, this, definitionRemoteId, flowConfig)
}
