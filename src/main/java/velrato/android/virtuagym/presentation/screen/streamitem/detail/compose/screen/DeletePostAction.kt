/*
 * Wraps the view model's suspending deletePost call in a callable object that a coroutine can run.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel

class DeletePostAction(
    private val viewModel: PostDetailViewModel
) {
    suspend operator fun invoke() {
        viewModel.deletePost()
    }
}
