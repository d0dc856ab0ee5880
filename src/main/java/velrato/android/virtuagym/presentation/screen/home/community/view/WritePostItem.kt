/*
 * Shows the write-a-post widget in the community feed with the user's picture and the accent
 * color. Its three click targets go to the action classes: profile to ClubFeatureNavigationAction,
 * icon to the photo options sheet, card to the post editor.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.compose.components.WritePostWidget
import velrato.android.virtuagym.pro.gymnasium.R

internal class WritePostItem(
    private val viewModel: CommunityViewModel,
    private val imageLoader: ImageLoader,
) {
    @Composable
    fun LazyItemScope.Content() {
        // A null profile picture URL becomes an empty string. Each recomposition builds new action
        // instances, all sharing this view model.
        WritePostWidget(
            userProfileImage = viewModel.userDetails.getProfilePictureUrl().orEmpty(),
            imageLoader = imageLoader,
            argb = viewModel.accentColor.getColor(),
            stringRes = R.string.write_a_post_hint,
            iconRes = R.drawable.ic_image_add,
            showAction = true,
            onProfileClick = ClubFeatureNavigationAction(viewModel),
            onIconClick = ShowPhotoOptionsAction(viewModel),
            onCardClick = OpenFromNavigatorAction(viewModel),
        )
    }
}
