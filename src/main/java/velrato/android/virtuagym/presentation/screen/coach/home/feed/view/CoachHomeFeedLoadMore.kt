/*
 * Checks whether the feed list has scrolled near its end and, if it has, launches
 * loadClientUpdatesIfIdle in the given scope with the mutex and view model. It does nothing while
 * a page is already being fetched or before the first items arrive.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.feed.view

import androidx.compose.foundation.lazy.LazyListState
import velrato.android.virtuagym.presentation.screen.coach.home.feed.model.CoachHomeFeedState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

// Starts loading the next page once the last visible item is close to the end of the list
internal fun coachHomeFeedLoadMore(
    lastVisibleItem: Int?,
    lazyListState: LazyListState,
    state: CoachHomeFeedState,
    composeCoroutine: CoroutineScope,
    networkCallCoroutine: Mutex,
    clientFeedViewModel: CoachHomeFeedViewModel
) {
    // With 20 items the trigger fires once the last visible index is 17 or more, which is the
    // final three positions; a null index never triggers.
    val loadMoreTriggered = lastVisibleItem != null && (lastVisibleItem >= lazyListState.layoutInfo.totalItemsCount - 3)
    val isAlreadyPaginating = state.isPaginating
    // An empty list is treated as the first load still running, so no pagination starts before the
    // first page lands.
    val isInitialLoadOngoing = state.items.isEmpty()

    if (loadMoreTriggered && !isAlreadyPaginating && !isInitialLoadOngoing) {
        composeCoroutine.launch {
            loadClientUpdatesIfIdle(networkCallCoroutine, clientFeedViewModel)
        }
    }
}
