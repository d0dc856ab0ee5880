/*
 * Renders one comment in the post detail list and routes every action from CommentRow to
 * PostDetailViewModel. Likes go through PostDetailCommentLikeLambda with the shared coroutine
 * scope. Image and author taps go straight to the view model's navigator. The delete action is
 * launched in the scope and either removes the comment or reports its author, depending on who
 * wrote it.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.model.comment.Comment
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.domain.reporting.ReportPresenter
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.components.CommentRow
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun LazyItemScope.CommentItemContent(
    userDetails: UserDetails,
    comment: Comment,
    imageLoader: ImageLoader,
    primaryColor: PrimaryColor,
    accentColor: AccentColor,
    deeplinkHandler: DeeplinkHandler,
    scope: CoroutineScope,
    viewModel: PostDetailViewModel
) {
    // The keyline1 bottom padding keeps space between one comment row and the next.
    val modifier = Modifier.padding(bottom = dimensionResource(R.dimen.keyline1))
    CommentRow(
        comment = comment,
        imageLoader = imageLoader,
        primaryColor = primaryColor,
        accentColor = accentColor,
        deeplinkHandler = deeplinkHandler,
        modifier = modifier,
        userId = userDetails.getUserId(),
        onLikeClicked = PostDetailCommentLikeLambda(scope, viewModel),
        onImagesClicked = ImageClickedLambda(viewModel),
        onUserClicked = { id -> viewModel.navigator.openUserProfile(id) },
        onDeleteClicked = {
            scope.launch {
                // Own comments are deleted, otherwise the comment's author is reported
                if (viewModel.userDetails.getUserId() == it.userId) {
                    // This passes the comment's own id, not its author's id.
                    viewModel.deleteComment(it.id)
                } else {
                    // The report names the author's user id with Type.USER, so it targets the
                    // person and not the single comment.
                    viewModel.reportPresenter.report(ReportPresenter.Type.USER, it.userId)
                }
            }
        }
    )
}

/**
 * CommentRow passes (images, position), but openImages takes the position first, so the lambda
 * swaps them: a tap at pos 2 calls openImages(2, images).
 */
private fun ImageClickedLambda(viewModel: PostDetailViewModel): (List<String>, Int) -> Unit {
    return { images, pos ->
        viewModel.navigator.openImages(pos, images)
    }
}
