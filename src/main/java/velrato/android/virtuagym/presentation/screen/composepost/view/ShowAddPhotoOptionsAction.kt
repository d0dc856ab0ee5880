/*
 * A no-argument callback that asks the view model to show the bottom sheet with the add-photo
 * options.
 */
package velrato.android.virtuagym.presentation.screen.composepost.view

import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostState

internal class ShowAddPhotoOptionsAction(
    private val viewModel: ComposePostViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.showBottomSheet(ComposePostState.BottomSheetType.ADD_PHOTO_OPTIONS)
    }
}
