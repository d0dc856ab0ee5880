package velrato.android.ui.activity.presentation.screen.activity.history.view.list

/** Whether a strength result counts its sets in repetitions or in seconds. */
enum class StrengthAmountType {
    REPS,
    SECONDS
}
