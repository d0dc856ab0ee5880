package velrato.android.ui.activity.domain.model.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.WeightConverter
import velrato.android.common.domain.model.user.UserWeight
import javax.inject.Inject

/**
 * Stores the activity an editor returned, with the edited sets (reps, weights in kg, rests, set type),
 * duration, distance, speed and note, as the user's activity on a day, marked for sync.
 */
class ActivityEditableDataSaveInteractor @Inject constructor() {

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    /** Stores [editableData]'s activity on [timestamp] (a stored one is rewritten in place); returns its local id. */
    suspend fun save(editableData: ActivityEditableData, timestamp: Timestamp, userWeight: UserWeight): Long =
        withContext(Dispatchers.IO) {
            val activity = editableData.activity
            activity.activityDefinitionId = editableData.definition.id
            activity.timestamp = timestamp
            activity.note = editableData.note
            val sets = editableData.sets
            activity.setType = editableData.setType
            activity.reps = sets.map { it.reps }
            activity.weights = sets.map { WeightConverter.toKg(it.weight).value }
            activity.restsAfterSets = sets.map { it.restSeconds }
            activity.duration = editableData.duration
            activity.distance = editableData.distance
            activity.speed = editableData.speed
            activity.isDirty = true
            if (activity.localId > 0) activity.localId.also { activityDataMapper.update(activity, null) }
            else activityDataMapper.insertActivity(activity)
        }
}
