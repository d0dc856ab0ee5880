/*
 * Starts the next-page load when the last visible list index comes within three items of the end
 * and the state does not flag a page load as already running.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import androidx.compose.foundation.lazy.LazyListState
import velrato.android.virtuagym.presentation.screen.group.detail.model.GroupDetailState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Pagination handler for loading the next batch of data
 */
internal suspend fun GroupDetailScrollEffect(
    listState: LazyListState,
    state: GroupDetailState,
    scope: CoroutineScope,
    mutex: Mutex,
    viewModel: GroupDetailViewModel,
    lastVisibleItemIndex: Int?,
) {
    lastVisibleItemIndex?.let {
        // With 20 items, index 17 or later triggers a load. A null index does nothing.
        if (lastVisibleItemIndex >= (listState.layoutInfo.totalItemsCount - 3) && !state.isLoadingNextPage) {
            scope.launch {
                // The mutex makes overlapping launches call loadNextPage one at a time.
                mutex.withLock {
                    viewModel.loadNextPage()
                }
            }
        }
    }
}
