package velrato.android.activity_core.domain.model.activity

import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Speed
import velrato.android.common.data.unit.SpeedUnit
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.conversion.Duration
import java.util.concurrent.TimeUnit
import velrato.android.common.data.unit.Timestamp
import java.io.Serializable

/**
 * One done or planned exercise of the user: the row of the activity instance table. A strength
 * activity keeps its sets as parallel lists (reps and the rest after each set); a cardio activity
 * keeps its duration in seconds.
 */
class Activity(
    var localId: Long,
    var remoteId: Long? = null,
    var clientId: String? = null,
    var setType: SetType = SetType.REPS,
    var duration: Int = 0,
    var reps: List<Int> = emptyList(),
    var restsAfterSets: List<Int> = emptyList()
) : Serializable {

    /** Remote id of the exercise definition this activity is an instance of. */
    var activityDefinitionId: Long = 0

    /** Done as one superset with the activity that follows it in the day's order. */
    var linkedToNext: Boolean = false

    /** Whether the player's timeline shows this activity in one stop with the next (a superset). */
    val shouldUseChildActivity: Boolean get() = linkedToNext

    /** The day the activity is planned for, under the name the player reads. */
    val plannedFor: Timestamp? get() = timestamp

    /** Where an imported activity came from ([origin]), under the name the player reads. */
    val externalOrigin: ExternalOrigin? get() = origin

    /** The speed a cardio activity is done at. */
    var speed: Speed = Speed(0f, SpeedUnit.KPH)

    /** Set [index] (from 0) with its reps (or seconds), weight and the rest after it; null past the last set. */
    fun getStrengthSet(index: Int): StrengthSet? = sets.getOrNull(index)

    /** Position of the activity in its day's list, from 1. */
    var order: Int = 0

    // Set only here and by ActivityMapper, which restores them from the stored row.
    var kcal: Int = 0
        internal set

    var isDone: Boolean = false

    /** True for the activity of a booked club event; null for the user's own. */
    var isEvent: Boolean? = null
        internal set

    /** Dirty rows are sent to the server by the next sync. */
    var isDirty: Boolean = false
        internal set

    /** The local id of the plan this activity is a template of, with its [dayId]; null for a diary activity. */
    var planDefinitionLocalId: Long? = null
    var dayId: Int? = null

    /** The local id of the plan instance that put this activity in the diary; null when none did. */
    var planInstanceId: Long? = null

    /** The server's ids of the plan definition and plan instance of the activity; null when it has none. */
    var planDefinitionRemoteId: Long? = null
    var planInstanceRemoteId: Long? = null

    /** The steps counted for the activity, null when it counts none. */
    var steps: Int? = null

    /** When the activity is (or was planned to be) done. */
    var timestamp: Timestamp? = null

    /** The user's own note on the activity. */
    var note: String? = null

    /** The coach's note on the activity. */
    var secondaryNote: String? = null

    /** The coach's note under the name the day list reads. */
    val comment: String? get() = secondaryNote

    /** Whether the user hid the notes from the day list. */
    var isNoteHidden: Boolean = false

    /** How hard the activity felt, once the user rated it. */
    var rpe: ActivityRpe? = null

    /** The tracker or service the activity came from; null for one logged in the app. */
    var origin: ExternalOrigin? = null

    /** When the activity was last changed. */
    var lastModified: Timestamp = Timestamp.fromMillis(0)

    /** The day of the activity: its [timestamp]. */
    val date: Timestamp? get() = timestamp

    /** When the activity started: its [timestamp]. */
    val startTimestamp: Timestamp?
        get() = timestamp

    /** The weight of each set, in kg. */
    var weights: List<Float> = emptyList()

    /** One entry per set: its reps (or seconds, by [setType]), weight and the rest after it. */
    val sets: List<StrengthSet>
        get() = reps.mapIndexed { index, amount ->
            StrengthSet(amount, Weight(weights.getOrElse(index) { 0f }, WeightUnit.KG), setType, 0, restsAfterSets.getOrElse(index) { 0 })
        }

    /** [duration] in hours, minutes and seconds. */
    val activityDuration: Duration
        get() = Duration(duration.toLong(), TimeUnit.SECONDS)

    /** Whether the sets count seconds rather than reps. */
    val isTimed: Boolean
        get() = setType == SetType.SECONDS

    /** The user the activity belongs to; 0 when not known. */
    var userId: Long = 0

    /** The distance covered by a cardio activity. */
    var distance: Distance = Distance(0f, DistanceUnit.KM)

    /** What the service an imported activity came from ([origin]) calls its kind of activity. */
    var externalSource: String? = null

    /** The energy burnt, in kcal: [kcal] under the name the importers read. */
    val calories: Int get() = kcal

    /** The id an imported activity is matched by: the tracker's own id ([clientId]), else the local id. */
    val id: String get() = clientId ?: localId.toString()

    /** How hard the activity is; level 1 unless a tracker gave another. */
    var intensity: ActivityIntensity = ActivityIntensity(1)

    /** The reps (or seconds) of all sets together. */
    val repetitions: Repetitions get() = Repetitions(reps.sum())

    /** When the activity ends, from its [timestamp] and [duration]; set by [updateEndTime]. */
    var endTime: Timestamp? = null

    /**
     * An activity imported from a tracker: a done cardio session of [duration] with its energy,
     * speed and distance, stored with the tracker's own id as [clientId]. The arguments left null
     * by the importers keep their defaults.
     */
    constructor(
        localId: Long?, remoteId: Long?, activityDefinitionId: Int, userId: Long, order: Int, dayId: Int,
        duration: Duration, isDone: Boolean, calories: Int, speed: Speed, distance: Distance,
        note: String?, secondaryNote: String?, planInstanceId: Long?, planDefinitionLocalId: Long?, steps: Int?,
        intensity: Int, timestamp: Timestamp, lastModified: Timestamp, reps: ArrayList<Int>, setType: SetType,
        rpe: ActivityRpe?, weights: List<Float>?, externalSource: String?, origin: ExternalOrigin?,
        linkedToNext: Boolean, clientId: String?, isEvent: Boolean?, restsAfterSets: List<Int>?,
        isDirty: Boolean, isNoteHidden: Boolean, isDeleted: Boolean?, eventId: Long?,
    ) : this(localId ?: 0, remoteId, clientId, setType, duration.totalSeconds, reps, restsAfterSets ?: emptyList()) {
        this.activityDefinitionId = activityDefinitionId.toLong()
        this.userId = userId
        this.order = order
        this.dayId = dayId.takeIf { it > 0 }
        this.isDone = isDone
        this.kcal = calories
        this.speed = speed
        this.distance = distance
        this.note = note
        this.secondaryNote = secondaryNote
        this.planInstanceId = planInstanceId
        this.planDefinitionLocalId = planDefinitionLocalId
        this.steps = steps
        this.timestamp = timestamp
        this.lastModified = lastModified
        this.rpe = rpe
        this.weights = weights ?: emptyList()
        this.externalSource = externalSource
        this.origin = origin
        this.linkedToNext = linkedToNext
        this.isEvent = isEvent
        this.isDirty = isDirty
        this.isNoteHidden = isNoteHidden
        this.intensity = ActivityIntensity(intensity)
    }

    /** Sets [speed] from [distance] and [duration]: km per hour; left unchanged without a duration. */
    fun calculateSpeed() {
        if (duration <= 0) return
        val kilometres = if (distance.unit == DistanceUnit.KM) distance.value else distance.value * 1.609344f
        speed = Speed(kilometres / (duration / 3600f), SpeedUnit.KPH)
    }

    fun updateCalories(calories: Int) {
        kcal = calories
        isDirty = true
    }

    /** A changed activity is sent to the server by the next sync. */
    fun markModified() {
        isDirty = true
        lastModified = Timestamp.now()
    }

    fun applyOrder(order: Int) {
        this.order = order
        markModified()
    }

    /** Keeps [repetitions] as one set of that many reps (none for 0). */
    fun updateRepetitions(repetitions: Repetitions) {
        reps = if (repetitions.value > 0) listOf(repetitions.value) else emptyList()
        markModified()
    }

    fun updateIntensity(intensity: ActivityIntensity) {
        this.intensity = intensity
        markModified()
    }

    /** Sets the [duration] in seconds. */
    fun updateDuration(duration: Int) {
        this.duration = duration
        markModified()
    }

    /** Sets [endTime] to [duration] seconds after [timestamp]. */
    fun updateEndTime() {
        endTime = timestamp?.let { Timestamp.fromMillis(it.toMillis() + TimeUnit.SECONDS.toMillis(duration.toLong())) }
    }

    fun markAsDone() {
        isDone = true
        isDirty = true
        lastModified = Timestamp.now()
    }
}
