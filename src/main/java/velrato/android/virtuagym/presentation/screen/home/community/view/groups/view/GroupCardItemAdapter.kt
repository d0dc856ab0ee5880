/*
 * Sets up the groups card list as a multi-type adapter. View type 0 maps to group cards and
 * `GroupCardViewType.TYPE_LOADING` maps to the trailing explore card. The shared base adapter uses
 * `getDelegateAdapters` to pick the delegate for each type.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.groups.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

class GroupCardItemAdapter : MultiViewTypeAdapter() {
    private val delegateAdapters = SparseArray<ViewTypeDelegateAdapter>()

    init {
        delegateAdapters.put(
            0,
            GroupCardGroupItemDelegateAdapter()
        )

        delegateAdapters.put(
            GroupCardViewType.TYPE_LOADING,
            GroupCardMoreItemDelegateAdapter()
        )

        // Stable ids are enabled in init, before any observer is registered, because RecyclerView
        // refuses to change this setting once the adapter has observers.
        setHasStableIds(true)
    }

    override fun getDelegateAdapters() = delegateAdapters

    companion object
}
