/*
 * Suspending action that asks the view model to show the post options bottom sheet, so callers
 * must run it in a coroutine.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel

class ShowPostOptionsSheetAction(
    private val viewModel: PostDetailViewModel
) {

    suspend operator fun invoke() {
        viewModel.showBottomSheet(PostDetailViewModel.BottomSheetType.POST_OPTIONS)
    }
}
