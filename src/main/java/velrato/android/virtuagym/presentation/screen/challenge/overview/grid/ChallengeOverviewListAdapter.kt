package velrato.android.virtuagym.presentation.screen.challenge.overview.grid

import android.util.SparseArray
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.presentation.screen.challenge.overview.model.ChallengeItem

/**
 * The challenge list of the overview: one full-width card per challenge; a tapped card hands its
 * challenge to [onItemClick].
 */
class ChallengeOverviewListAdapter(onItemClick: (Challenge) -> Unit) : MultiViewTypeAdapter() {
    private val delegateAdapters = SparseArray<ViewTypeDelegateAdapter>()

    init {
        delegateAdapters.put(ChallengeItem.VIEW_TYPE, ChallengeItemDelegateAdapter(null, onItemClick))
    }

    override fun getDelegateAdapters() = delegateAdapters

    fun updateItems(newItems: MutableList<ListItem>) {
        items = newItems
    }
}
