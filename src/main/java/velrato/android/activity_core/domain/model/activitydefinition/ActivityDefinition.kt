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
    var muscleGroupIds: List<Int> = emptyList()
    var equipmentIds: List<Int> = emptyList()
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

    fun isStrength(): Boolean = durationType == Type.STRENGTH

    fun hasReps(): Boolean = usesReps

    val hasYouTubeVideo: Boolean get() = !youTubeVideoIdentifier.isNullOrEmpty()

    /** Whether the video file is on the device; looked at on first read. */
    val hasDownloadedVideo: Lazy<Boolean> get() = lazy { localVideoPath?.let { File(it).exists() } == true }

    fun hasVideo(): Boolean = hasYouTubeVideo || hasDownloadedVideo.value
}
