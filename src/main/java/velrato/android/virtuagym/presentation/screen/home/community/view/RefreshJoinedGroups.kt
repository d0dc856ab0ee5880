/*
 * Reloads the joined groups through the view model's getJoinedGroups.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

internal suspend fun refreshJoinedGroups(viewModel: CommunityViewModel) {
    viewModel.getJoinedGroups()
}
