/*
 * Holds one body composition row: metric type, label, shown value, color and enabled flag.
 */
package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model

class BodyCompositionListItem(
    val bodyMetricType: String,
    val description: String,
    var valueText: String,
    val color: Int,
    var isEnabled: Boolean = true,
)
