/*
 * Resets paging to an empty first page and reloads it, unless the feed is locked.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.feed.view

internal suspend fun coachHomeFeedRefresh(clientFeedViewModel: CoachHomeFeedViewModel) {
    if (clientFeedViewModel.state.value.isLocked) return
    clientFeedViewModel.state.value = clientFeedViewModel.state.value.copy(isLoading = true)
    // This must be cleared, because loadClientUpdates returns at once while endReached is set.
    clientFeedViewModel.endReached = false
    clientFeedViewModel.page = 1
    clientFeedViewModel.state.value = clientFeedViewModel.state.value.copy(items = emptyList())
    clientFeedViewModel.loadClientUpdates(true, false)
}
