/*
 * Renders one community post as a PostRow followed by a divider, and wires the row's callbacks to
 * small action objects. Row clicks and comment clicks open the post through the view model's
 * navigator. A like click launches ToggleLikeHandler in the given coroutine scope, which changes
 * the shared SocialUpdate and then informs the view model.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import androidx.compose.foundation.layout.Column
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
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.components.PostRow
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.CoroutineScope

/**
 * The same update instance goes to PostRow and to the like actions, which change its userLiked and
 * nrLikes in place.
 */
internal class CommunityStreamItemContent(
    private val update: SocialUpdate,
    private val viewModel: CommunityViewModel,
    private val imageLoader: ImageLoader,
    private val primaryColor: PrimaryColor,
    private val accentColor: AccentColor,
    private val deeplinkHandler: DeeplinkHandler,
    private val durationFormatter: DurationFormatter,
    private val scope: CoroutineScope
) {
    /**
     * Each like click builds a new ToggleLikeHandler; if PostRow passes a null remoteId, the
     * update's own remoteId is used instead.
     */
    @Composable
    operator fun invoke() {
        Column {
            // Both the post click and the comment click open the post; a like is toggled on the
            // shared update object and sent through the view model.
            PostRow(
                socialUpdate = update,
                imageLoader = imageLoader,
                primaryColor = primaryColor,
                accentColor = accentColor,
                deeplinkHandler = deeplinkHandler,
                isPinned = update.isPinned,
                durationFormatter = durationFormatter,
                userDetails = viewModel.userDetails,
                onRowClick = OpenStreamItemAction(viewModel, update),
                onLikeClick = { remoteId, liked ->
                    ToggleLikeHandler(scope, update, viewModel)(remoteId ?: update.remoteId, liked)
                },
                onCommentClick = OpenStreamItemDetailAction(viewModel, update),
            )
            // An off-white divider, as thick as the content spacing, separates this post from the
            // next one.
            Divider(
                color = colorResource(R.color.off_white),
                thickness = contentSpacing(),
            )
        }
    }
}
