/*
 * Restarts the community feed at page one.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

internal suspend fun refreshCommunity(viewModel: CommunityViewModel) {
    viewModel.updateState(
        viewModel.currentState().copy(
            feedPage = 1,
        ),
    )
    // Reload only after the reset, so loading reads page 1.
    viewModel.loadSocialUpdates(false, false)
}
