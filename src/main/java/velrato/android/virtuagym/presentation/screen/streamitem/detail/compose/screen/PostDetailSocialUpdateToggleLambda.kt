/*
 * Function object that forwards a like toggle for one fixed social update, with a position and a
 * checked flag, to the view model's onSocialUpdateToggled in a coroutine.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PostDetailSocialUpdateToggleLambda(
    private val scope: CoroutineScope,
    private val update: SocialUpdate,
    private val model: PostDetailViewModel,
) : (Int, Boolean) -> Unit {

    override operator fun invoke(position: Int, checked: Boolean) {
        scope.launch {
            // The argument order changes here: update, then checked, then position.
            model.onSocialUpdateToggled(update, checked, position)
        }
    }
}
