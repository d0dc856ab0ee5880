/*
 * Starts a page load when the list nears its end. invoke compares the given index with the list's
 * item count and the loading flag, then launches loadPageLocked with the shared mutex and page.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.foundation.lazy.LazyListState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

internal class PostPageLoadMoreEffect(
    private val listState: LazyListState,
    private val state: UserProfileState,
    private val scope: CoroutineScope,
    private val mutex: Mutex,
    private val viewModel: UserProfileViewModel,
    private val page: UserProfileViewModel.Page
) {
    operator fun invoke(index: Int?) {
        // The threshold sits three items before the end, so with 20 items any index of 17 or more
        // qualifies; a null index never triggers a load.
        val totalItem = listState.layoutInfo.totalItemsCount - 3
        if (index != null && index >= totalItem && !state.isLoadingMore) {
            scope.launch { loadPageLocked(mutex, viewModel, page) }
        }
    }
}
