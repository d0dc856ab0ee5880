package velrato.android.activity_core.domain.model.activityeditabledata

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityRpe
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Speed
import velrato.android.common.data.unit.SpeedUnit
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.domain.conversion.Duration
import java.io.Serializable
import java.util.concurrent.TimeUnit

/**
 * The values of an activity while the user edits it: a duration in seconds for cardio, or a set
 * count with the reps of each set and the rest between sets (in seconds) for strength.
 */
class ActivityEditableData(
    val definitionInfo: ActivityDefinition,
    var duration: Int,
    var setCount: Int,
    var reps: Int,
    var restPeriod: Int
) : Serializable {

    /** How the screen showing the data was opened and what the user may change there. */
    var flowConfig: ActivityFlowConfig = ActivityFlowConfig.Builder().build()

    /** The activity the data is edited for. */
    var activity = Activity(0)
    val activityInfo: Activity get() = activity

    val definition: ActivityDefinition get() = definitionInfo

    var distance = Distance(0f, DistanceUnit.KM)
    var speed = Speed(0f, SpeedUnit.KPH)

    /** The rest after a cardio activity, in seconds. */
    val restValue: Int get() = restPeriod

    var isWeightVisible = true
    var note: String? = null
    var remark: String? = null

    /** Strength values are edited in a card of sets, cardio values in the compact editor. */
    val editorType: EditorType get() = if (definitionInfo.isStrength()) EditorType.STRENGTH else EditorType.CARDIO

    /** Whether the user is asked to rate the activity's effort (RPE) once done. */
    var isRpeSignupEnabled = false

    /** Whether the player's selection moves on with this activity once it is completed. */
    var changeSelectedOnComplete = false

    /** The workout's note ([remark]) and the user's own ([note]), as the player's page reads them. */
    val title: String? get() = remark
    val description: String? get() = note

    /** A copy of these values with [sets] instead of its own. */
    fun copyWithSets(sets: List<StrengthSet>): ActivityEditableData =
        ActivityEditableData(definitionInfo, duration, sets.size, reps, restPeriod).also {
            it.flowConfig = flowConfig
            it.activity = activity
            it.distance = distance
            it.speed = speed
            it.isWeightVisible = isWeightVisible
            it.note = note
            it.remark = remark
            it.isRpeSignupEnabled = isRpeSignupEnabled
            it.sets = sets.toMutableList()
            it.setType = setType
            it.rpe = rpe
            it.calculatedWeights = calculatedWeights
            it.changeSelectedOnComplete = changeSelectedOnComplete
        }

    /** The sets of a strength activity; starts as [setCount] sets of [reps] with [restPeriod] rest. */
    var sets: MutableList<StrengthSet> =
        MutableList(setCount) { StrengthSet(reps, Weight(0f, WeightUnit.KG), SetType.REPS, 0, restPeriod) }
    val strengthSets: List<StrengthSet> get() = sets

    /** [duration] in hours, minutes and seconds. */
    var durationTime: Duration
        get() = Duration(duration.toLong(), TimeUnit.SECONDS)
        set(value) {
            duration = value.totalSeconds
        }

    /** Whether the sets count reps or seconds. */
    var setType = SetType.REPS
    var rpe: ActivityRpe? = null

    /** The user's own note on the activity ([note]) and the note the workout gives it ([remark]). */
    var personalNote: String?
        get() = note
        set(value) {
            note = value
        }
    var workoutNote: String?
        get() = remark
        set(value) {
            remark = value
        }

    /** The cardio rest in seconds ([restPeriod]). */
    var rest: Int?
        get() = restPeriod
        set(value) {
            restPeriod = value ?: 0
        }

    /** Whether the activity has been done. */
    val hasPerformed: Boolean get() = activity.isDone

    /** Whether the set weights were worked out from the user's starting weights. */
    var calculatedWeights = false

    fun hasCalculatedWeights(): Boolean = calculatedWeights

    /** The definition an editable data is made for, as [create] takes it. */
    object DefinitionInfo {
        fun create(definition: ActivityDefinition): ActivityDefinition = definition
    }

    companion object {
        /** The editable values of [activity] (its sets, rests, set type, distance, speed and note) of [definitionInfo], opened as [flowConfig] says. */
        fun create(flowConfig: ActivityFlowConfig, activity: Activity, definitionInfo: ActivityDefinition): ActivityEditableData =
            ActivityEditableData(
                definitionInfo,
                activity.duration,
                activity.reps.size,
                activity.reps.firstOrNull() ?: 0,
                activity.restsAfterSets.firstOrNull() ?: 0
            ).also {
                it.activity = activity
                it.flowConfig = flowConfig
                it.note = activity.note
                it.sets = activity.sets.toMutableList()
                it.setType = activity.setType
                it.distance = activity.distance
                it.speed = activity.speed
            }
    }
}
