package velrato.android.activity_core.domain.model.activity

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.user.UserWeight
import javax.inject.Inject

/** Makes the new, not yet stored template activities of a plan's days. */
class ActivityFactory @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * A new activity of exercise [activityDefinitionId] on [timestamp] for the user [userWeight]
     * belongs to (its id is the user id): done unless [isPlanned], in plan instance [planInstanceId]
     * when given. Its definition is the stored one, else a bare cardio one of that id.
     */
    fun createActivity(
        activityDefinitionId: Long,
        timestamp: Timestamp,
        isPlanned: Boolean,
        planInstanceId: Long?,
        userWeight: UserWeight,
    ): ActivityInfo {
        val definition = storedDefinition(activityDefinitionId.toInt(), false)
            ?: ActivityDefinition(Type.CARDIO, 0f, false).apply { id = activityDefinitionId }
        val activity = Activity(localId = 0).apply {
            this.activityDefinitionId = activityDefinitionId
            userId = userWeight.id
            this.timestamp = timestamp
            this.planInstanceId = planInstanceId
            isDone = !isPlanned
            markModified()
        }
        return ActivityInfo(activity, definition)
    }

    /**
     * An activity of exercise [activityDefinitionId] on day [daySlot] of plan [planDefinitionId], with
     * the reps and rest of each set; null when the exercise is not in the stored catalogue.
     */
    fun createActivity(
        activityDefinitionId: Int,
        planDefinitionId: Long,
        daySlot: Int,
        setType: SetType,
        sets: List<StrengthSet>,
        duration: Duration?,
    ): ActivityInfo? {
        val definition = storedDefinition(activityDefinitionId, setType == SetType.REPS) ?: return null
        // A strength exercise given no sets starts with the editor's default set: 12, no weight, 30 s rest.
        val strengthSets = if (sets.isEmpty() && definition.isStrength()) listOf(StrengthSet(12, Weight(0f, WeightUnit.KG), setType, 0, 30)) else sets
        val activity = Activity(localId = 0, setType = setType, duration = duration?.totalSeconds ?: 0,
            reps = strengthSets.map { it.reps }, restsAfterSets = strengthSets.map { it.restSeconds })
        activity.activityDefinitionId = activityDefinitionId.toLong()
        activity.planDefinitionLocalId = planDefinitionId
        activity.dayId = daySlot
        return ActivityInfo(activity, definition)
    }

    /** The stored definition of exercise [activityDefinitionId]; null when it is not in the catalogue. */
    private fun storedDefinition(activityDefinitionId: Int, hasReps: Boolean): ActivityDefinition? =
        object : AsyncDatabaseOperation<ActivityDefinition?>() {
            override fun execute(): ActivityDefinition? = database.query(
                ActivityDefinitionTable.tableName,
                arrayOf(ActivityDefinitionTable.NAME, ActivityDefinitionTable.TYPE),
                "${ActivityDefinitionTable.ID} = ?",
                arrayOf(activityDefinitionId.toString()),
                null, null, null
            ).use { cursor ->
                if (!cursor.moveToFirst()) null
                else ActivityDefinition(Type.entries.getOrElse(cursor.getInt(1)) { Type.STRENGTH }, 0f, hasReps).apply {
                    id = activityDefinitionId.toLong()
                    name = cursor.getString(0) ?: ""
                }
            }
        }.execute()

    /**
     * A new activity of exercise [activityDefinitionId] on [day] for the user of [userWeight]; fails
     * when the exercise is not in the stored catalogue.
     */
    fun create(activityDefinitionId: Long, day: Timestamp, userWeight: UserWeight): ActivityInfo {
        val info = createActivity(activityDefinitionId.toInt(), 0, 0, SetType.REPS, emptyList(), null)
            ?: throw IllegalStateException("No activity definition $activityDefinitionId")
        return info.apply {
            activity!!.planDefinitionLocalId = null
            activity.dayId = null
            activity.userId = userWeight.id
            activity.timestamp = day
        }
    }
}
