/*
 * Maps the three home-screen view types to their delegates and hands the tile listener only to the
 * tile delegate. New items come in through applyItems.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

/** The custom home screen's list: the club header, the tiles and the banner pager. */
class CustomHomeScreenAdapter(listener: CustomHomeScreenItemTileDelegateAdapter.Listener) : MultiViewTypeAdapter() {

    private val delegateAdapters = SparseArray<ViewTypeDelegateAdapter>().apply {
        put(CustomHomeScreenAdapterViewType.HEADER, CustomHomeScreenItemHeaderDelegateAdapter())
        put(CustomHomeScreenAdapterViewType.TILE, CustomHomeScreenItemTileDelegateAdapter(listener))
        put(CustomHomeScreenAdapterViewType.BANNER, CustomHomeScreenItemBannerDelegateAdapter())
    }

    override fun getDelegateAdapters() = delegateAdapters

    /**
     * submitItems gets a fresh mutable copy, so later changes to that copy never reach the
     * caller's list.
     */
    fun applyItems(items: List<ListItem>) = submitItems(items.toMutableList())
}
