package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Updates the like state and like count locally, then passes the change on to the view model.
 */
@Suppress("UNUSED_PARAMETER")
fun ToggleLikeAction(update: SocialUpdate, like: Boolean, viewModel: PostDetailViewModel, index: Int): suspend CoroutineScope.() -> Unit = {
    update.setUserLiked(like)
    if (like) {
        // Counts are changed locally before the view model call, so the screen reflects the tap at
        // once. For example, 4 likes become 5 when liking.
        update.setNrLikes(update.getNrLikes() + 1)
    } else {
        // Nothing here stops an unlike from taking a count of 0 down to -1.
        update.setNrLikes(update.getNrLikes() - 1)
    }
    viewModel.togglePostLiked(update, index, like)
}
