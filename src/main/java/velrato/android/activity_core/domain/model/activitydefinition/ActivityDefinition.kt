package velrato.android.activity_core.domain.model.activitydefinition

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

    fun isStrength(): Boolean = durationType == Type.STRENGTH

    fun hasReps(): Boolean = usesReps
}
