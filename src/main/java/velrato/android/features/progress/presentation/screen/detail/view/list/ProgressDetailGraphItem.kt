package velrato.android.features.progress.presentation.screen.detail.view.list

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.graph.TimeFrame
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition

/** The graph at the top of the progress detail: the values of the time frame, oldest first. */
class ProgressDetailGraphItem(
    val bodyMetricDefinition: BodyMetricDefinition,
    val bodyMetrics: List<BodyMetric>,
    val timeFrame: TimeFrame
) : ListItem {
    override fun getViewType(): Int = ProgressDetailAdapter.VIEW_TYPE_GRAPH

    override fun getUniqueId(): Long = -1L
}
