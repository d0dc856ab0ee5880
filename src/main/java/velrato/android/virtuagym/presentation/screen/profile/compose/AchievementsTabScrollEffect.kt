/*
 * Suspends while it jumps the achievements list to its first item. Then, only if the list reports
 * being at the top, it scrolls the collapsing toolbar by 1000 and waits 300 ms before clearing the
 * view model's pending message.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState

import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScaffoldState
import velrato.android.compose.extensions.isAtTop
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

import kotlinx.coroutines.delay

private suspend fun AchievementsTabScrollEffect(
    listState: LazyListState,
    scaffoldState: CollapsingToolbarScaffoldState,
    viewModel: UserProfileViewModel,
) {
    listState.scrollToItem(0)

    // If the list isn't at the top, the toolbar stays put and the pending message is kept.
    if (!listState.isAtTop()) return

    scaffoldState.toolbarState.animateScrollBy(
        1000f,
    )
    delay(300L)
    viewModel.clearPendingMessage()
}
