package velrato.android.features.progress.presentation.screen.selector.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition

/**
 * One body metric of the metric selector; [isActive] tells whether the metric is shown on the
 * progress overview. Its view type is 1, the body metric rows.
 */
class BodyMetricsListItem(
    val bodyMetric: BodyMetricDefinition,
    var isActive: Boolean
) : ListItem {

    override fun getViewType(): Int = VIEW_TYPE

    override fun getUniqueId(): Long = bodyMetric.identifier.hashCode().toLong()

    companion object {
        const val VIEW_TYPE = 1
    }
}
