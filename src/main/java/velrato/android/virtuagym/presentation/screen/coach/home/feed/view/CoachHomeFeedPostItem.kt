/*
 * Renders one social update of the coach feed as a PostRow with a divider under it, wiring the
 * row's callbacks to the view model and its navigator. Clicks on a user, an image or a comment
 * navigate. A like click first updates the post's liked flag and like count in place, then hands
 * the change to the view model in a coroutine from the given scope. The activity is used only to
 * anchor the snackbar shown from the profile callback.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.feed.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.google.android.material.snackbar.Snackbar
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.compose.extensions.contentSpacing
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.components.PostRow
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// A single post of the coach feed, followed by a divider.
@Composable
internal fun LazyItemScope.CoachHomeFeedPostItem(
    socialUpdate: SocialUpdate,
    viewModel: CoachHomeFeedViewModel,
    imageLoader: ImageLoader,
    primaryColor: PrimaryColor,
    accentColor: AccentColor,
    deeplinkHandler: DeeplinkHandler,
    durationFormatter: DurationFormatter,
    scope: CoroutineScope,
    activity: CoachHomeActivity
) {
    Column(verticalArrangement = Arrangement.Top) {
        PostRow(
            socialUpdate = socialUpdate, imageLoader = imageLoader,
            primaryColor = primaryColor,
            accentColor = accentColor,
            deeplinkHandler = deeplinkHandler,
            linkText = "",
            isPinned = socialUpdate.isPinned,
            onImageClick = { imageUris: List<String>, index: Int -> viewModel.navigator.openImageViewer(index, imageUris) },
            onUserClick = { clientId: Int? ->
                scope.launch {
                    // A null client id is sent as 0. The lambda passed here shows a short snackbar
                    // on the activity's container with the not-coaching-client message.
                    viewModel.goToClientProfile(clientId ?: 0) {
                        Snackbar.make(activity.binding.container, R.string.not_coaching_client_anymore, Snackbar.LENGTH_SHORT).show()
                    }
                }
            },
            durationFormatter = durationFormatter,
            onLikeClick = { position: Int?, like: Boolean ->
                scope.launch {
                    // The post object is changed before the view model call. For example, liking a
                    // post with 4 likes sets userLiked to true and nrLikes to 5, and unliking it
                    // then brings the count back to 4.
                    socialUpdate.userLiked = like
                    if (like) {
                        socialUpdate.nrLikes++
                    } else {
                        socialUpdate.nrLikes--
                    }
                    // A null position falls back to the update's remote id.
                    viewModel.togglePostLiked(socialUpdate, position ?: socialUpdate.remoteId, like)
                }
            },
            userDetails = viewModel.userDetails,
            onCommentClick = {
                viewModel.navigator.openStreamItemDetail(StreamItem(socialUpdate), true)
            }
        )

        // The divider's thickness comes from contentSpacing, and it has no start indent.
        Divider(
            color = colorResource(id = R.color.off_white),
            thickness = contentSpacing(),
            startIndent = 0.dp
        )
    }
}
