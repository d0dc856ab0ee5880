package velrato.android.virtuagym.presentation.screen.workout.history.model

import velrato.android.common.data.unit.Timestamp

/**
 * A workout the user followed or follows: its name and picture, the days it runs from and to,
 * and how many of its different exercises were done.
 */
class WorkoutHistoryItem(
    val workoutId: Long,
    val userId: Int,
    val name: String,
    val firstDay: Timestamp,
    val lastDay: Timestamp,
    val firstImage: String?,
    val uniqueExercisesAmount: Int,
    val doneExercisesAmount: Int
)
