package velrato.android.features.progress.presentation.screen.selector.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.progress.presentation.screen.selector.model.BodyMetricsListItem

/**
 * The body metrics of the metric selector; switching a metric on or off is reported to [listener].
 */
class BodyMetricsAdapter(listener: Listener) : MultiViewTypeAdapter() {

    val viewTypeDelegateAdapters = SparseArray<ViewTypeDelegateAdapter>().apply {
        put(BodyMetricsListItem.VIEW_TYPE, BodyMetricsItemDelegateAdapter(listener))
    }

    override fun getDelegateAdapters(): SparseArray<ViewTypeDelegateAdapter> = viewTypeDelegateAdapters

    interface Listener {
        fun onActiveChanged(bodyMetric: BodyMetricsListItem, isActive: Boolean)
    }
}
