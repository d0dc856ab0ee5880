package velrato.android.virtuagym.presentation.screen.home.community.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.presentation.screen.home.community.model.CommunityState

internal class JoinedGroupsSectionItem(
    private val state: CommunityState,
    private val viewModel: CommunityViewModel,
    private val imageLoader: ImageLoader,
) {

    /**
     * Loading takes priority over the empty check, so a list that is still loading never shows the
     * empty state.
     */
    @Composable
    fun LazyItemScope.Content() {
        val joinedGroups = state.joinedGroups
        when {
            state.isLoadingGroups -> {
                // Show at most six loading placeholders
                val itemCount = if (joinedGroups.size > 6) 6 else joinedGroups.size
                JoinedGroupsLoadingItem(itemCount)
            }
            joinedGroups.isEmpty() -> {
                // Shown only once loading has finished and the list is still empty.
                EmptyStateView(R.string.no_groups_joined, viewModel, true, R.drawable.ic_group)
            }
            else -> JoinedGroupsList(imageLoader, viewModel)
        }
    }
}
