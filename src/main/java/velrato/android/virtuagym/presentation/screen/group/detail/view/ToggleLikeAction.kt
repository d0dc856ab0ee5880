package velrato.android.virtuagym.presentation.screen.group.detail.view

import velrato.android.common.domain.model.socialupdate.SocialUpdate

class ToggleLikeAction(
    private val update: SocialUpdate,
    private val liked: Boolean,
    private val viewModel: GroupDetailViewModel,
    private val position: Int,
) {
    suspend fun run() {
        // The update is changed locally before the request, so the UI reflects the like
        // immediately; the view model undoes them when the request fails.
        update.userLiked = liked
        if (liked) {
            update.nrLikes += 1
        } else {
            // Unliking is assumed to follow a counted like; repeated unlikes would drive the count
            // below zero.
            update.nrLikes -= 1
        }
        viewModel.togglePostLiked(update, position, liked)
    }
}
