/*
 * Supplies a list-building block that adds one row per social update: a post card followed by a
 * divider. The row keeps its own Vimeo metadata state, fills it from a coroutine keyed to the
 * post, and passes it to the card. Each interaction on the card goes to the view model, either
 * through small action objects or, for likes, through a coroutine launched in the caller's scope.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.compose.extensions.contentSpacing
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.components.PostRow
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun GroupDetailPostItem(
    update: SocialUpdate,
    viewModel: GroupDetailViewModel,
    imageLoader: ImageLoader,
    primaryColor: PrimaryColor,
    accentColor: AccentColor,
    deeplinkHandler: DeeplinkHandler,
    durationFormatter: DurationFormatter,
    userDetails: UserDetails,
    scope: CoroutineScope
): LazyListScope.() -> Unit = {
    
    item {
        // The metadata state lives inside this item. PostRow reads newData.value during
        // composition, so the card first renders with null metadata and recomposes when that value
        // changes.
        Column {
            // Handle individual post metadata
            val newData = remember(update) { mutableStateOf<VimeoMetaDetailRequester.VimeoMetaData?>(null) }
            // Keyed on the post, so the metadata request runs once per time this item enters
            // composition or shows a different post; scrolling it out and back in discards the
            // remembered value and requests again.
            LaunchedEffect(update) {
                // A post without a Vimeo video leaves the metadata null.
                VimeoMetaLoader(viewModel, newData).load(update)
            }

            Column {
                // A null user id from the card is ignored rather than opened. A like runs in the
                // caller-supplied scope, so it keeps running if this item scrolls away. A missing
                // remote id falls back to the update's own remoteId.
                PostRow(
                    socialUpdate = update,
                    imageLoader = imageLoader,
                    primaryColor = primaryColor,
                    accentColor = accentColor,
                    deeplinkHandler = deeplinkHandler,
                    isPinned = update.isPinned,
                    vimeoMetaData = newData.value,
                    onYoutubeClick = OpenYoutubeVideoAction(viewModel, update),
                    durationFormatter = durationFormatter,
                    userDetails = userDetails,
                    onImageClick = OnImagesChangedAction(viewModel),
                    onUserClick = { userId -> userId?.let { viewModel.navigator.openUserProfile(it) } },
                    onCommentClick = OpenSocialUpdateFromMenuAction(viewModel, update),
                    onLikeClick = { remoteId, liked -> scope.launch { ToggleLikeAction(update, liked, viewModel, remoteId ?: update.remoteId).run() } },
                    onRowClick = OpenSocialUpdateAction(viewModel, update),
                )

                // The divider's thickness reuses the content spacing, so posts are separated by an
                // off-white band of that height.
                Divider(
                    color = colorResource(id = R.color.off_white),
                    thickness = contentSpacing(),
                )
            }
        }
    }
}
