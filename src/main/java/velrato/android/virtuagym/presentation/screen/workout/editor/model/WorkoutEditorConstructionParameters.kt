package velrato.android.virtuagym.presentation.screen.workout.editor.model

import java.io.Serializable

/**
 * What the workout editor is opened with: the workout to start from (null for an empty one) and
 * the day it is planned for, in milliseconds.
 */
class WorkoutEditorConstructionParameters(
    val workout: Serializable?,
    val timestampMillis: Long
) : Serializable
