package velrato.android.virtuagym.presentation.widget.activitystatisticstotal

/** The user's totals over all activities: energy burned, fitness points, minutes and distance (in km). */
data class ActivityStatisticsTotalItem(
    val caloriesBurned: Int,
    val fitnessPoints: Int,
    val minutesOfExercise: Int,
    val kilometersTraveled: Float,
)
