package velrato.android.ui.activity.presentation.screen.training.summary.model

/**
 * One value of a training summary: its [label], the value as shown without its [unit]
 * ([displayValue]) and, in [text], with it. [isChecked] marks the items the user picked to share.
 */
class TrainingSummaryItem(
    val option: TrainingSummaryOption,
    val label: String,
    val value: String,
    val unit: String,
    var isChecked: Boolean = false
) {

    val title: String
        get() = label

    val displayValue: String
        get() = value

    val text: String
        get() = if (unit.isEmpty()) value else "$value $unit"
}
