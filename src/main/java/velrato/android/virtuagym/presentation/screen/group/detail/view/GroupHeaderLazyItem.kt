/*
 * Renders the group header row in a lazy list by handing the header name, the view model, a
 * public-group flag and the deeplink handler to GroupDescriptionText.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import velrato.android.common.domain.model.group.Group
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.group.detail.model.GroupDetailState

class GroupHeaderLazyItem(
    private val viewModel: GroupDetailViewModel,
    private val group: Group,
    private val deeplinkHandler: DeeplinkHandler,
) {
    @Composable
    fun LazyItemScope.Content(state: GroupDetailState) {
        // The third argument is true only for groups that are not private, and a missing header
        // passes a null name instead of skipping the row.
        GroupDescriptionText(state.groupHeader?.name, viewModel, group.isPrivate().not(), deeplinkHandler)
    }
}
