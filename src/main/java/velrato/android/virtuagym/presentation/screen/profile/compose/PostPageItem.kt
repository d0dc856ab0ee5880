/*
 * Renders one social update as a lazy list row followed by a divider. When it enters composition,
 * it starts a loader with a remembered, initially empty Vimeo metadata holder, and the row reads
 * that holder for display and for the Vimeo click. Taps go to view model navigation or to small
 * action objects. A like first changes the held social update's own fields and then calls the view
 * model inside the given coroutine scope.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester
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

/**
 * openPostDetail decides whether tapping the poster opens the post or the poster's profile, and
 * isEditable is passed on whenever the stream item is opened.
 */
class PostPageItem(
    private val state: UserProfileState,
    private val socialUpdate: SocialUpdate,
    private val viewModel: UserProfileViewModel,
    private val imageLoader: ImageLoader,
    private val primaryColor: PrimaryColor,
    private val accentColor: AccentColor,
    private val deeplinkHandler: DeeplinkHandler,
    private val durationFormatter: DurationFormatter,
    private val openPostDetail: Boolean,
    private val isEditable: Boolean,
    private val coroutineScope: CoroutineScope
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) = with(lazyItemScope) {

        // Starts empty and is filled by postPageEffect; it is remembered per post so recompositions
        // keep the loaded value.
        val post = remember(socialUpdate) { mutableStateOf<VimeoMetaDetailRequester.VimeoMetaData?>(null) }
        // Keyed on the post, so the effect runs once per time this item enters composition or shows
        // a different post, not on every recomposition.
        LaunchedEffect(socialUpdate) {
            // The loader is built and invoked at once inside the effect, and it is handed the
            // remembered holder along with the post and view model.
            VimeoMetaLoader(
                    socialUpdate, post, viewModel
            )()
        }

        // The poster's profile is only clickable when the post belongs to someone else
        val hasOnPosterProfileClicked = state.currentUserId != socialUpdate.userId

        // A Vimeo click does nothing until metadata is present, because the URL comes from
        // post.value. For the user's own posts onUserClick is null.
        PostRow(
                imageLoader = imageLoader,
                primaryColor = primaryColor,
                accentColor = accentColor,
                deeplinkHandler = deeplinkHandler,
                socialUpdate = socialUpdate,
                vimeoMetaData = post.value,
                onYoutubeClick = YoutubeVideoOpenAction(viewModel, socialUpdate),
                onVimeoClick = { post.value?.let { NavigateToUrlAction(viewModel)(it.videoUrl) } },
                durationFormatter = durationFormatter,
                userDetails = viewModel.userDetails,
                onImageClick = { images, index -> ImageUrisSelectedAction(viewModel)(images.map(Uri::parse), index) },
                onUserClick = if (hasOnPosterProfileClicked) {
                    { position ->
                        if (openPostDetail) {
                            // With openPostDetail set, tapping the poster opens the whole post
                            // instead of a profile.
                            viewModel.navigator.openStreamItem(StreamItem(socialUpdate), isEditable)
                        } else {
                            // The lambda's argument is used as the user id when present, and a
                            // null falls back to the post author's id.
                            viewModel.navigator.openUserProfile(position ?: socialUpdate.userId)
                        }
                    }
                } else null,
                onCommentClick = StreamItemAction(viewModel, socialUpdate, isEditable),
                onLikeClick = { update, liked ->
                    coroutineScope.launch {
                        // Liking sets userLiked and raises nrLikes by one, and unliking lowers it
                        // by one, so a count of 5 becomes 6 or 4 before the view model is even
                        // called.
                        this@PostPageItem.socialUpdate.userLiked = liked
                        this@PostPageItem.socialUpdate.nrLikes += if (liked) 1 else -1
                        // Both the held update and the update the row passed back go to the view
                        // model, along with the new liked flag.
                        viewModel.setPostLiked(this@PostPageItem.socialUpdate, update, liked)
                    }
                },
                onRowClick = {
                    viewModel.navigator.openStreamItem(StreamItem(socialUpdate), isEditable)
                }
        )

        // The divider under each post uses the content spacing as its thickness, in the off_white
        // color.
        Divider(
                color = colorResource(id = R.color.off_white),
                thickness = contentSpacing()
        )
    }
}
