/*
 * Lists a challenge's updates by mapping view-type keys to the shared stream delegates.
 * MultiViewTypeAdapter reads this map through getDelegateAdapters, and each delegate gets a way to
 * read the adapter's current item count.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.widget.stream.view.adapter.StreamItemActivitiesDelegateAdapter
import velrato.android.virtuagym.presentation.widget.stream.view.adapter.StreamItemBlockedDelegateAdapter
import velrato.android.virtuagym.presentation.widget.stream.view.adapter.StreamItemDefaultDelegateAdapter
import velrato.android.virtuagym.presentation.widget.stream.view.adapter.StreamItemDetailDelegateAdapter
import velrato.android.virtuagym.presentation.widget.stream.view.adapter.StreamItemHighlightedTextDelegateAdapter

/** The challenge's updates as stream items, each view type drawn by its stream delegate. */
class ChallengeUpdatesAdapter : MultiViewTypeAdapter() {
    private val delegateAdapters = SparseArray<ViewTypeDelegateAdapter>()

    init {
        // The lambda reads itemCount each time it is called, so delegates see the current count
        // rather than the count at construction, which is zero.
        val size = { itemCount }
        // Each key is a view type looked up when drawing a row; a second put under an existing key
        // would replace that delegate.
        delegateAdapters.put(Int.MAX_VALUE, StreamItemDefaultDelegateAdapter(size))
        delegateAdapters.put(2147483646, StreamItemDetailDelegateAdapter(size))
        delegateAdapters.put(2147483645, StreamItemHighlightedTextDelegateAdapter(size))
        delegateAdapters.put(2147483644, StreamItemActivitiesDelegateAdapter(size))
        delegateAdapters.put(2147483642, StreamItemBlockedDelegateAdapter(size))
    }

    override fun getDelegateAdapters() = delegateAdapters
}
