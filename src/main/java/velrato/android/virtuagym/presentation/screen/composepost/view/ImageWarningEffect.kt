/*
 * Puts a warning message on the view model when the post already has images but the current state
 * does not allow images.
 */
package velrato.android.virtuagym.presentation.screen.composepost.view

import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostState
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Show a warning message if the user can't post images.
 */
internal fun showImageWarningIfNeeded(
    state: ComposePostState,
    viewModel: ComposePostViewModel,
    activity: ComposePostActivity
) {
    // An empty image list never triggers the warning, even when posting images is not allowed.
    if (!state.canUserPostImage && state.images.isNotEmpty()) {
        val message = activity.resources.getString(R.string.can_not_post_image_warning)
        viewModel.setMessage(message)
    }
}
