/*
 * Asks the view model for the next page of social updates when the last visible index nears the
 * list end. A shared mutex keeps page loads from overlapping.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import androidx.compose.foundation.lazy.LazyListState
import velrato.android.virtuagym.presentation.screen.home.community.model.CommunityState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

internal class LoadMoreOnScroll(
    private val listState: LazyListState,
    private val state: CommunityState,
    private val coroutineScope: CoroutineScope,
    private val mutex: Mutex,
    private val viewModel: CommunityViewModel,
) {

    // Requests the next page once the visible index comes close to the end of the list.
    suspend operator fun invoke(visibleIndex: Int?) {
        // With 16 items, the threshold is 16 - 3 = 13, so index 13 or higher triggers. Nothing
        // happens while a page loads or when no updates exist yet.
        if (
            visibleIndex != null &&
            visibleIndex >= listState.layoutInfo.totalItemsCount - VISIBLE_ITEMS_LIMIT &&
            !state.isLoadingNextPage &&
            state.socialUpdates.isNotEmpty()
        ) {
            coroutineScope.launch {
                // tryLock never suspends: if another load holds the mutex, this coroutine simply
                // ends. The finally block releases it even when loading throws.
                if (mutex.tryLock()) {
                    try {
                        viewModel.loadSocialUpdates(
                            showLoading = false,
                            isNextPage = true,
                        )
                    } finally {
                        mutex.unlock()
                    }
                }
            }
        }
    }

    companion object {
        private const val VISIBLE_ITEMS_LIMIT = 3
    }
}
