/*
 * Gives the group overview list a single delegate, GroupOverviewItemDelegateAdapter, stored in a
 * SparseArray under GroupOverviewItem.VIEW_TYPE; the array maps each view type to the delegate
 * that draws it.
 */
package velrato.android.virtuagym.presentation.screen.group.overview.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItem

/** The rows of the group overview. */
class GroupOverviewAdapter : MultiViewTypeAdapter() {

    private val delegateAdapters = SparseArray<ViewTypeDelegateAdapter>().apply {
        put(GroupOverviewItem.VIEW_TYPE, GroupOverviewItemDelegateAdapter())
    }

    override fun getDelegateAdapters(): SparseArray<ViewTypeDelegateAdapter> = delegateAdapters
}
