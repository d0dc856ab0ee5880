/*
 * When the local id is zero or negative, a fresh activity is built from the definition, the
 * current time and the user's weight instead of being fetched. After the activity is resolved, the
 * definition and its instructions are loaded by remote id and the instructions are attached to the
 * definition. That definition feeds the ActivityEditableData and is returned as well. Equipment
 * ids from the definition are mapped to equipment and reduced to name and library id items.
 * Failures in the definition or instruction lookups are not caught here and reach the caller.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.model

import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.await
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentItem

/**
 * Loads the local activity, or creates a new one when there is no local id, together with its
 * definition, instructions and equipment. Returns null when the local activity is missing.
 */
internal suspend fun createActivityData(
    localActivityId: Long,
    interactor: ActivityDetailInteractor,
    definitionRemoteId: Long,
    flowConfig: ActivityFlowConfig
): ActivityDetailInteractor.Result? {
    val activity = if (localActivityId <= 0) {
        val newActivity = interactor.activityFactory.create(
            definitionRemoteId,
            Timestamp.now(),
            interactor.userDetails.getUserWeight()
        )
        newActivity.activity!!
    } else {
        // runCatching turns a thrown lookup error into null as well, so the missing-activity
        // branch below covers both absent rows and failed reads.
        runCatching { interactor.activityRepository.findById(localActivityId).await() }.getOrNull()
    }

    // The ids and the selected day are logged before the non-fatal exception is reported, so they
    // sit next to it in the log; a flow config with no timestamp logs 0 millis.
    if (activity == null) {
        Logger.log("Activity Local Id : $localActivityId")
        Logger.log("Activity Definition Remote Id : $definitionRemoteId")
        Logger.log("Selected day : ${flowConfig.timestamp?.toMillis() ?: 0L} millis")
        Logger.logException(Exception("Local Activity is missing"))

        return null
    }

    // This repository takes the remote id as an Int, while the instruction lookup below takes the
    // same id as a Long.
    val activityDefinition = interactor.activityDefinitionRepository.findByRemoteId(definitionRemoteId.toInt())
        .await()

    val instructions = interactor.instructionRepository.getByActivityDefinitionId(definitionRemoteId)
        .await()

    // The instructions are attached before the definition goes into DefinitionInfo.create and into
    // the returned result.
    activityDefinition!!.instructions = instructions

    val editableData = ActivityEditableData.create(
        flowConfig,
        activity,
        ActivityEditableData.DefinitionInfo.create(activityDefinition)
    )

    val equipmentMapper = interactor.equipmentMapper
    val equipmentIds = activityDefinition.equipmentIds
    // Only a non-empty id list is mapped; the ids are joined with commas, so [3, 7] becomes "3,7",
    // and a null equipment field is passed as an empty string.
    val activityEquipment = if (!equipmentIds.isNullOrEmpty()) {
        equipmentMapper.map(activityDefinition.equipment ?: "", equipmentIds.joinToString(","))
    } else {
        emptyList()
    }
    // Each mapped equipment keeps only its name and remote library equipment id for the detail
    // screen.
    val equipment = activityEquipment.map {
        ActivityDetailEquipmentItem(
            it.name,
            it.remoteLibraryEquipmentId
        )
    }

    return ActivityDetailInteractor.Result(
        editableData,
        activityDefinition,
        equipment
    )
}
