/*
 * Jumps the list to its first item without animation. Only if the list then reports being at the
 * top does it scroll the collapsing toolbar by 1000, wait 300 ms and clear the view model's
 * pending message. Otherwise the message stays pending.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScaffoldState
import velrato.android.compose.extensions.isAtTop
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel
import kotlinx.coroutines.delay

suspend fun scrollToTopAndClearPending(
    listState: LazyListState,
    scaffoldState: CollapsingToolbarScaffoldState,
    viewModel: UserProfileViewModel
) {
    listState.scrollToItem(0, 0)
    if (listState.isAtTop()) {
        scaffoldState.toolbarState.animateScrollBy(1000f)
        delay(300)
        viewModel.clearPendingMessage()
    }
}
