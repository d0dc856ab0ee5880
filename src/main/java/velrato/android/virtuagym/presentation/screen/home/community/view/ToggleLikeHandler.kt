/*
 * Adapts PostRow's like callback by launching ToggleLikeSuspendAction in the given scope, so the
 * suspending view-model call runs outside the click handler.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import velrato.android.common.domain.model.socialupdate.SocialUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ToggleLikeHandler(
    private val scope: CoroutineScope,
    private val update: SocialUpdate,
    private val viewModel: CommunityViewModel
) : (Int, Boolean) -> Unit {
    /**
     * When called from CommunityStreamItemContent, index receives the post's remote id.
     */
    override fun invoke(
        index: Int,
        liked: Boolean
    ) {
        scope.launch {
            ToggleLikeSuspendAction(update, liked, viewModel, index).invoke()
        }
    }
}
