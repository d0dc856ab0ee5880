package velrato.android.features.progress.presentation.screen.detail.view.list

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition

/** One logged value in the progress detail list; [isSelected] while it is picked for editing. */
class ProgressDetailListItem(
    val bodyMetric: BodyMetric,
    val bodyMetricDefinition: BodyMetricDefinition,
    var isSelected: Boolean
) : ListItem {
    override fun getViewType(): Int = ProgressDetailAdapter.VIEW_TYPE_LIST_ITEM

    override fun getUniqueId(): Long = bodyMetric.localId ?: bodyMetric.timestamp.getMillis()
}
