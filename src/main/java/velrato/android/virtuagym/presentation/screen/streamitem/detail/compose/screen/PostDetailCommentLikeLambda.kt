/*
 * Function object that passes a comment id and a liked flag to the view model's
 * toggleCommentLiked.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PostDetailCommentLikeLambda(
    private val scope: CoroutineScope,
    private val model: PostDetailViewModel,
) : (Long, Boolean) -> Unit {

    override operator fun invoke(commentId: Long, liked: Boolean) {
        // Returns at once; the toggle runs in a coroutine owned by the passed scope.
        scope.launch {
            model.toggleCommentLiked(commentId, liked)
        }
    }
}
