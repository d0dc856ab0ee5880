package velrato.android.virtuagym.presentation.screen.home.community.view

import androidx.compose.foundation.lazy.LazyListState
import velrato.android.virtuagym.presentation.screen.home.community.model.CommunityState

internal suspend fun scrollToTopAndClearFlag(
    state: CommunityState,
    listState: LazyListState,
    model: CommunityViewModel,
) {
    // Only scroll once; the flag is set after the scroll has finished.
    if (state.isScrolled) {
        return
    }
    // The flag is written only after the suspending scroll returns, so a cancelled scroll leaves
    // it false and a later call retries.
    listState.animateScrollToItem(0)
    // Copies the model's current state rather than the passed snapshot, so fields changed since
    // that snapshot are kept.
    model.updateState(
        model.currentState().copy(isScrolled = true)
    )
}
