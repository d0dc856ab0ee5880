/*
 * Requests the add-photo options bottom sheet by copying the view model's current state with only
 * bottomSheetType changed and pushing that copy back through updateState.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import velrato.android.virtuagym.presentation.screen.home.community.model.CommunityState

internal class ShowPhotoOptionsAction(
    private val viewModel: CommunityViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.updateState(
            viewModel.currentState().copy(
                bottomSheetType = CommunityState.BottomSheetType.ADD_PHOTO_OPTIONS
            )
        )
    }
}
