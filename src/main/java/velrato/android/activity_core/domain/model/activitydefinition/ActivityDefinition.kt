package velrato.android.activity_core.domain.model.activitydefinition

import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import velrato.android.common.domain.model.difficulty.Difficulty
import java.io.Serializable

/**
 * An exercise as the catalogue defines it: how its duration is counted, its MET value (energy
 * per kg per hour relative to rest) and whether its sets count repetitions.
 */
class ActivityDefinition(
    val durationType: Type,
    val met: Float,
    private val usesReps: Boolean
) : Serializable {

    /** The definition's id on the server. */
    var id: Long = 0
    var name: String = ""
    var muscleGroupIds: List<Int> = emptyList()
    var equipmentIds: List<Int> = emptyList()
    var instructions: List<ActivityInstruction> = emptyList()
    var difficulty: Difficulty? = null
    var lazyDescription: Lazy<String?> = lazyOf(null)
    var lazyImageUrl: Lazy<String?> = lazyOf(null)

    /** Whether a cardio exercise is logged with distance, speed and a rest beside its duration. */
    var hasRest: Boolean = false

    /** The server id ([id]) under the name the schedule reads. */
    val remoteId: Long get() = id

    /** The name under the name the schedule reads. */
    val title: String get() = name

    val imageUrl: String? get() = lazyImageUrl.value

    /** Whether a cardio exercise is logged with a distance and speed ([hasRest]). */
    val hasDistance: Boolean get() = hasRest

    fun isStrength(): Boolean = durationType == Type.STRENGTH

    fun isCardio(): Boolean = durationType == Type.CARDIO

    /** Whether a strength exercise is done with a weight. */
    var usesWeights: Boolean = true

    /** The kind of exercise ([durationType]). */
    val level: Type get() = durationType

    fun hasIntensityWeightReps(): Boolean = usesWeights

    fun hasDistanceTime(): Boolean = hasDistance

    /** Whether the exercise is logged by its duration (cardio) rather than in sets. */
    fun durationEnabled(): Boolean = durationType == Type.CARDIO

    fun hasReps(): Boolean = usesReps
}
