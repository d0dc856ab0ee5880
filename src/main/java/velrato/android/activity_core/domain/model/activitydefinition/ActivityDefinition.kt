package velrato.android.activity_core.domain.model.activitydefinition

import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import velrato.android.common.domain.model.difficulty.Difficulty
import java.io.File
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
    /** The user who made the definition; 0 for the app's own definitions. */
    var ownerId: Long = 0
    /** How the definition is tracked with GPS, as a [GpsTrackableType] value; [GpsTrackableType.NONE] when it is not. */
    var gpsTrackableType: Int = GpsTrackableType.NONE.value
    val isGpsTrackable: Boolean get() = gpsTrackableType != GpsTrackableType.NONE.value

    enum class GpsTrackableType(val value: Int) { NONE(0), RUNNING(1), CYCLING(2), WALKING(3) }
    var muscleGroupIds: List<Int> = emptyList()
    /** The equipment's slugs, e.g. "kettlebell". */
    var equipmentIds: List<String> = emptyList()

    /** The equipment library the definition came with (JSON, see ActivityEquipmentMapper); null when it has none. */
    var equipment: String? = null
    var instructions: List<ActivityInstruction> = emptyList()
    var difficulty: Difficulty? = null
    var lazyDescription: Lazy<String?> = lazyOf(null)
    var lazyImageUrl: Lazy<String?> = lazyOf(null)

    /** The id of the exercise's YouTube video; null when it has none. */
    var youTubeVideoIdentifier: String? = null

    /** Where the exercise's video file is kept on the device once downloaded; null when it has none. */
    var localVideoPath: String? = null

    /** Whether a cardio exercise is logged with distance, speed and a rest beside its duration. */
    var hasRest: Boolean = false

    /** The server id ([id]) under the name the schedule reads. */
    val remoteId: Long get() = id

    /** The name under the name the schedule reads. */
    val title: String get() = name

    /** The image under the name the player's timeline reads. */
    val imageUri: String? get() = lazyImageUrl.value

    /** A cardio exercise logged with a speed (see [hasRest]). */
    val hasSpeed: Boolean get() = !isStrength() && hasRest

    /** Timed exercises (no reps to count) run on their own once the player reaches them. */
    fun startsAutomatically(): Boolean = !isStrength() || !hasReps()

    /** Content only pro users may play; set by the catalogue that marks it. */
    var isProContent: Boolean = false

    /** The muscle groups the exercise trains most ([muscleGroupIds]) and those it trains as well, by id and as text. */
    val primaryMuscles: List<Int> get() = muscleGroupIds
    var secondaryMuscles: List<Int> = emptyList()
    var primaryMuscleGroups: String? = null
    var secondaryMuscleGroups: String? = null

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

    val hasYouTubeVideo: Boolean get() = !youTubeVideoIdentifier.isNullOrEmpty()

    /** Whether the video file is on the device; looked at on first read. */
    val hasDownloadedVideo: Lazy<Boolean> get() = lazy { localVideoPath?.let { File(it).exists() } == true }

    fun hasVideo(): Boolean = hasYouTubeVideo || hasDownloadedVideo.value
}
