package velrato.android.ui.activity.presentation.screen.training.summary.model

/** The values a training summary can show. */
enum class TrainingSummaryOption {
    DURATION,
    CALORIES_BURNED,
    ACTIVITIES,
    DISTANCE,
    WEIGHT_LIFTED,
    SETS_DONE,
    AVERAGE_PACE,
    AVERAGE_SPEED,
    MUSCLE_OVERVIEW
}
