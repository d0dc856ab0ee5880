package velrato.android.virtuagym.presentation.screen.measurement.result.view

import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.list.BodyCompositionListViewHolder

/** The rows of a weighing not yet saved open nothing (the model shows them disabled). */
class BodyCompositionItemListener : BodyCompositionListViewHolder.Listener {
    override fun onItemClick(item: BodyCompositionListItem) = Unit
}
