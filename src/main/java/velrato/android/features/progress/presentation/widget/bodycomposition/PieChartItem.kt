package velrato.android.features.progress.presentation.widget.bodycomposition

/**
 * One slice of the body composition pie: the share [value] (a percentage of the body) of
 * [bodyMetricType], drawn in [color].
 */
class PieChartItem(val bodyMetricType: String, val value: Float, val color: Int)
