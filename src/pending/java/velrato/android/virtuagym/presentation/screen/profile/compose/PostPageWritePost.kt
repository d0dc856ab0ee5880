package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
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

/**
 * Renders the write-post widget as one lazy list item. The captured values are fixed for this
 * instance, so a change to any of them needs a new instance.
 */
class PostPageWritePost(
  private val canAddPhoto: Boolean,
  private val state: UserProfileState,
  private val accentColor: AccentColor,
  private val imageLoader: ImageLoader,
  private val changed: Int,
  private val viewModel: UserProfileViewModel
) : @Composable (LazyItemScope, Composer, Int) -> Unit {
  @Composable
  override fun invoke(
    scope: LazyItemScope,
    composer: Composer,
    unstableChanged: Int
  ) {
    // Skips only when the 0x10 bit is set and bits 0x01 and 0x40 are clear, and the composer also
    // allows skipping. In every other case the item is drawn again.
    if ((unstableChanged and 0x51) == 16 && composer.skipping == true) {
      composer.skipToGroupEnd()
    } else {
      // Tracing is bracketed so that every traceEventStart is matched by the traceEventEnd below.
      if (isTraceInProgress()) {
        traceEventStart(7_369_944, unstableChanged, -1,
            "velrato.android.virtuagym.presentation.screen.profile.compose.PostPage.<anonymous>.<anonymous> (UserProfileScreen.kt:1097)")
      }
      // Without photo upload this is always false, so the photo gets a listener that opens the
      // user's profile.
      val profilePhotoClicked = if (canAddPhoto) {
      // The cast throws if the context is not an AppCompatActivity, so this item must be hosted in
      // one.
      val context = composer.consume(LocalContext) as AppCompatActivity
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
      // The last argument passes stability bits for the image loader, plus bits taken from the
      // captured flags and shifted into the widget's own parameter positions. Any change to this
      // parameter list must keep those positions in line.
      WritePostWidget(Modifier.padding(top = contentSpacing(composer),
          bottom = keyline1(composer)), state.userDetails, imageLoader,
          accentColor.getAccentColor(), R.string.write_a_post_hint, canAddPhoto = canAddPhoto,
          onProfilePhotoClick = onProfilePhotoClickListener, onAddPhotoClick = {
            viewModel.uploadImageFlowType = UserProfileViewModel.UploadImageFlowType.COMPOSE_POST
            viewModel.showBottomSheet(UserProfileViewModel.BottomSheetType.ADD_PHOTO_OPTIONS)
          }, onOpenComposePost = { viewModel.openComposePost(null) }, composer = composer,
          changed = ImageLoader.stableFlags shl 6 or (changed shr 6 and 0x380) or (changed shr 9 and 0x380000))
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
