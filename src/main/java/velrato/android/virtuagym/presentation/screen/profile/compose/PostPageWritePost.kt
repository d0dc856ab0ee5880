/*
 * Builds the write-a-post card for the profile feed and wires its three taps to the profile view
 * model. Whether the avatar tap navigates depends on canAddPhoto, the hosting activity and whether
 * the profile is the viewer's own. The icon tap starts the photo upload flow, and the card tap
 * opens post composition with no preset content.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.compose.components.WritePostWidget
import velrato.android.compose.extensions.contentSpacing
import velrato.android.compose.extensions.keyline1
import velrato.android.virtuagym.presentation.screen.profile.UserProfileActivity
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel
import velrato.android.virtuagym.pro.gymnasium.R

class PostPageWritePost(
  private val canAddPhoto: Boolean,
  private val state: UserProfileState,
  private val accentColor: AccentColor,
  private val imageLoader: ImageLoader,
  private val viewModel: UserProfileViewModel
) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    // True only when photo adding is allowed and the screen is hosted by UserProfileActivity or
    // shows the viewer's own profile; when canAddPhoto is false the context is never read.
    val profilePhotoClicked = if (canAddPhoto) {
      val context = LocalContext.current as AppCompatActivity
      context is UserProfileActivity || state.isSelf
    } else {
      false
    }
    // A null listener disables the profile photo click
    val onProfilePhotoClickListener: (() -> Unit)? = if(profilePhotoClicked){
      null
    } else {
      { viewModel.navigator.openUserProfile(viewModel.userDetails.userId) }
    }
    // The icon handler sets the upload flow type before opening the sheet, so the flow is already
    // COMPOSE_POST when the add-photo options appear.
    WritePostWidget(Modifier.padding(top = contentSpacing(),
        bottom = keyline1()), state.avatarUrl, imageLoader,
        accentColor.getAccentColor(), R.string.write_a_post_hint, showAction = canAddPhoto,
        onProfileClick = onProfilePhotoClickListener, onIconClick = {
          viewModel.setUploadFlowType(UserProfileViewModel.UploadImageFlowType.COMPOSE_POST)
          viewModel.showBottomSheet(UserProfileViewModel.BottomSheetType.ADD_PHOTO_OPTIONS)
        }, onCardClick = { viewModel.openComposePost(null) })
  }
}
