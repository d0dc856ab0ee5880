package velrato.android.ui.activity.presentation.screen.activity.detail.model

import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.await
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.logging.Logger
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
     * opened as [flowConfig] says; null (logged) when the activity or its definition is not stored.
     */
    suspend fun loadActivity(localActivityId: Long, definitionRemoteId: Long, flowConfig: ActivityFlowConfig): Result? {
        // No local id above 0: a new activity of the exercise, on the flow's day.
        val activity = if (localActivityId <= 0) {
            Activity(0).apply { activityDefinitionId = definitionRemoteId; timestamp = flowConfig.timestamp }
        } else {
            runCatching { activityRepository.findById(localActivityId).await() }.getOrNull()
        }
        val definition = activityDefinitionRepository.findByRemoteIds(listOf(definitionRemoteId)).await().firstOrNull()
        if (activity == null || definition == null) {
            Logger.logException(Exception("Local Activity is missing: $localActivityId / $definitionRemoteId"))
            return null
        }
        val rests = activity.restsAfterSets
        val editableData = ActivityEditableData(
            definition,
            activity.duration,
            activity.reps.size,
            activity.reps.firstOrNull() ?: 0,
            rests.firstOrNull() ?: 0
        ).apply {
            this.activity = activity
            this.flowConfig = flowConfig
            note = activity.note
            sets = activity.reps.mapIndexed { index, reps ->
                StrengthSet(reps, Weight(0f, userDetails.getWeightUnit()), activity.setType, 0, rests.getOrElse(index) { 0 })
            }.toMutableList()
        }
        return Result(editableData, definition, emptyList())
    }
}
