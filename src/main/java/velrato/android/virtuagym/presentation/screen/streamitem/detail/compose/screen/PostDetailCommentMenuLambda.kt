/*
 * Function object that asks the view model's navigator to open the menu for a given social update,
 * on the calling thread with no coroutine.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel

class PostDetailCommentMenuLambda(
    private val model: PostDetailViewModel,
) : (SocialUpdate) -> Unit {

    override operator fun invoke(update: SocialUpdate) {
        model.navigator.openSocialUpdateMenu(update)
    }
}
