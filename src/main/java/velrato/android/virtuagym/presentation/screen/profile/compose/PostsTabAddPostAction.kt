/*
 * Starts adding a post by setting the upload flow type to compose-post and then showing the
 * add-photo options bottom sheet.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

internal class PostsTabAddPostAction(
    private val viewModel: UserProfileViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.setUploadFlowType(UserProfileViewModel.UploadImageFlowType.COMPOSE_POST)
        viewModel.showBottomSheet(UserProfileViewModel.BottomSheetType.ADD_PHOTO_OPTIONS)
    }
}
