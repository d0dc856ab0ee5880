/*
 * Renders the post detail screen body from one PostDetailState snapshot as a lazy list, with the
 * post first and the comments section below it. While state.isPostingComment is true, a full-size
 * Box holding a loading dialog is emitted next to the list. The comments section follows the
 * ApiResult in state.comments. Success gives an empty-state row, or a spacer plus one row per
 * comment. Loading gives a loader row, Error gives an error row, and null adds nothing. Each row
 * comes from its own content class, which receives the shared view model, colours, image loader
 * and coroutine scope.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.compose.components.CircularLoadingDialog
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailState
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.CoroutineScope

internal class PostDetailScreenContent(
    private val state: PostDetailState,
    private val listState: LazyListState,
    private val primaryColor: PrimaryColor,
    private val viewModel: PostDetailViewModel,
    private val imageLoader: ImageLoader,
    private val accentColor: AccentColor,
    private val deeplinkHandler: DeeplinkHandler,
    private val durationFormatter: DurationFormatter,
    private val userDetails: UserDetails,
    private val index: Int,
    private val scope: CoroutineScope,
    private val lazyFlag: Lazy<Boolean>
) {
    /**
     * paddingValues is applied to the list only, not to the loading Box.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Block UI while comment is being sent
        if (state.isPostingComment) {
            Box(modifier = Modifier.fillMaxSize()) {
                CircularLoadingDialog(
                    messageRes = R.string.posting_comment,
                    primaryColor = Color(primaryColor.getColor()),
                )
            }
        }

        val stubPadding = Modifier.padding(paddingValues)
        // Scroll position lives in the caller's listState, so it is kept outside this class.
        LazyColumn(stubPadding, listState) {
            item {
                // The post row is added whatever the comments state is; the content object is
                // built, then invoked with the item's LazyItemScope.
                PostDetailContentItem(
                    state, viewModel, imageLoader, primaryColor, accentColor,
                    deeplinkHandler, durationFormatter, userDetails,
                    scope
                )(this)
            }

            val comments = state.comments
            // With a null result no rows follow, so only the post is shown.
            if (comments != null) {
                when (comments) {
                    is ApiResult.Success -> {
                        val commentData = comments.data
                        if (commentData.isEmpty()) {
                            // The Lazy is read only on this empty-list path; true picks
                            // R.string.comment_empty_state, and false picks R.string.no_comments.
                            val stringResource = if (lazyFlag.value == true) {
                                R.string.comment_empty_state
                            } else {
                                R.string.no_comments
                            }
                            item { PostDetailEmptyItem(stringResource, primaryColor)(this) }
                        } else {
                            // The shared spacer separates the post from the first comment and is
                            // added only when at least one comment exists.
                            item(content = PostDetailScreenSingletons.itemSpacer)

                            // Comments get one item each, in list order; three comments make five
                            // items: post, spacer and three comment rows.
                            for (comment in commentData) {
                                item {
                                    CommentItemContent(
                                        userDetails,
                                        comment,
                                        imageLoader,
                                        primaryColor,
                                        accentColor,
                                        deeplinkHandler,
                                        scope,
                                        viewModel
                                    )
                                }
                            }
                        }
                    }

                    is ApiResult.Loading -> item { LoaderItemContent(primaryColor) }

                    is ApiResult.Error -> item { ErrorItemContent(primaryColor) }

                    else -> {}
                }
            }
        }
    }
}
