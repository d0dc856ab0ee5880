/*
 * Two small composables that only forward to other screen composables. PostDetailContent passes
 * its arguments to PostDetailScreenContent and applies the resulting function to the scaffold
 * padding. PostDetailFloatingActionButton hands the state and view model to PostDetailRowContent.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailState
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel

/** The post and its comments; an empty list invites a first comment where commenting is allowed. */
@Composable
fun PostDetailContent(
    paddingValues: PaddingValues,
    state: PostDetailState,
    listState: LazyListState,
    primaryColor: PrimaryColor,
    viewModel: PostDetailViewModel,
    imageLoader: ImageLoader,
    accentColor: AccentColor,
    deeplinkHandler: DeeplinkHandler,
    durationFormatter: DurationFormatter,
    userDetails: UserDetails,
    scope: CoroutineScope,
    isCommentingAllowed: Boolean
) {
    // PostDetailScreenContent returns a function of the padding values, which is called at once
    // here. isCommentingAllowed is wrapped in an already computed Lazy, and 0 is passed as it
    // stands.
    PostDetailScreenContent(
        state, listState, primaryColor, viewModel, imageLoader, accentColor, deeplinkHandler,
        durationFormatter, userDetails, 0, scope, lazyOf(isCommentingAllowed)
    )(paddingValues)
}

/** The error of the last request, floating over the screen until dismissed. */
@Composable
fun PostDetailFloatingActionButton(state: PostDetailState, viewModel: PostDetailViewModel) {
    // Forwards both arguments unchanged.
    PostDetailRowContent(state, viewModel)
}
