/*
 * Applies a like toggle to the update in place, then reports it to the view model.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import velrato.android.common.domain.model.socialupdate.SocialUpdate

internal class ToggleLikeSuspendAction(
    private val update: SocialUpdate,
    private val liked: Boolean,
    private val viewModel: CommunityViewModel,
    private val index: Int
) {
    suspend operator fun invoke() {
        update.userLiked = liked
        // The count moves by one in each direction: 4 likes become 5 on a like and go back to 4 on
        // an unlike.
        if (liked) {
            update.nrLikes += 1
        } else {
            update.nrLikes -= 1
        }
        viewModel.togglePostLiked(update, index, liked)
    }
}
