/*
 * Renders the group's participant list as a lazy list item, and a tap on the participants runs the
 * action that opens the group members screen.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.presentation.screen.group.detail.model.GroupDetailState

class ParticipantsLazyItem(
    private val imageLoader: ImageLoader,
    private val viewModel: GroupDetailViewModel,
) {
    @Composable
    fun LazyItemScope.Content(state: GroupDetailState) {
        // A missing header sends group id 0 to the list.
        ParticipantsList(
            state.groupMembers,
            state.groupHeader?.groupId ?: 0,
            imageLoader,
            onParticipantsClick = ShowGroupMembersAction(viewModel),
        )
    }
}
