package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.compose.extensions.contentSpacing
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.components.PostRow
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The message of an empty posts or updates page; only the posts page of one's own profile says so. */
@Composable
fun LazyItemScope.EmptyPageState(page: UserProfileViewModel.Page, isSelf: Boolean, primaryColor: PrimaryColor) =
    PostPageEmptyState(page, isSelf, primaryColor)(this)

/**
 * One post or update of the profile with a divider below: a tap opens it (editable on one's own
 * posts tab), the poster opens their profile unless it is the profile shown, a like is sent at once.
 */
@Composable
fun SocialUpdateItem(
    state: UserProfileState,
    socialUpdate: SocialUpdate,
    viewModel: UserProfileViewModel,
    imageLoader: ImageLoader,
    primaryColor: PrimaryColor,
    accentColor: AccentColor,
    deeplinkHandler: DeeplinkHandler,
    durationFormatter: DurationFormatter,
    isSelf: Boolean,
    isPostsTab: Boolean,
    coroutineScope: CoroutineScope,
) {
    val isEditable = isSelf && isPostsTab
    val openItem = { viewModel.navigator.openStreamItem(StreamItem(socialUpdate), isEditable) }
    Column {
        PostRow(
            socialUpdate = socialUpdate,
            imageLoader = imageLoader,
            primaryColor = primaryColor,
            accentColor = accentColor,
            deeplinkHandler = deeplinkHandler,
            durationFormatter = durationFormatter,
            userDetails = viewModel.userDetails,
            onImageClick = { images, index -> viewModel.navigator.openImages(index, images) },
            onUserClick = if (state.currentUserId != socialUpdate.userId) {
                { userId -> viewModel.navigator.openUserProfile(userId ?: socialUpdate.userId) }
            } else {
                null
            },
            onCommentClick = openItem,
            onLikeClick = { remoteId, liked ->
                socialUpdate.userLiked = liked
                socialUpdate.nrLikes += if (liked) 1 else -1
                coroutineScope.launch { viewModel.setPostLiked(socialUpdate, remoteId, liked) }
            },
            onRowClick = openItem,
        )
        Divider(color = colorResource(id = R.color.off_white), thickness = contentSpacing())
    }
}
