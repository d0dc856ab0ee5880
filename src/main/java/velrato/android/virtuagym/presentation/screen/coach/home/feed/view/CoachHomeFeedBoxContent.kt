/*
 * Builds the scrollable coach home feed inside a box that knows its own size, with a
 * pull-to-refresh indicator laid over it. The list always starts with the header. After that, a
 * set no-content reason wins over the API result. Otherwise a successful result lists the posts
 * and adds a paging loader, and a loading result shows a centred loader. The trailing loader
 * depends on the view model's `endReached`, while everything else comes from `coachFeedState`.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.feed.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.compose.components.BrandAwareLoader
import velrato.android.compose.extensions.contentSpacing
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.coach.home.feed.model.CoachHomeFeedState
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity

import kotlinx.coroutines.CoroutineScope

/**
 * The `BoxWithConstraintsScope` receiver supplies `maxHeight` for the spacers and `align` for the
 * refresh indicator, so this must be called from inside a `BoxWithConstraints`.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BoxWithConstraintsScope.CoachHomeFeedBoxContent(
    scaffoldPaddingValues: PaddingValues,
    listState: LazyListState,
    coachFeedState: CoachHomeFeedState,
    model: CoachHomeFeedViewModel,
    pullRefreshState: PullRefreshState,
    primaryColor: PrimaryColor,
    imageLoader: ImageLoader,
    accentColor: AccentColor,
    deeplinkHandler: DeeplinkHandler,
    durationFormatter: DurationFormatter,
    coroutineScope: CoroutineScope,
    coachHomeActivity: CoachHomeActivity,
) {
    // The scaffold padding comes first and navigation-bar padding second, so the list clears both
    // the scaffold bars and the system navigation bar.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(scaffoldPaddingValues)
            .navigationBarsPadding(),
        state = listState,
    ) {
        // The header is added in every state, so even an empty or loading feed has one item before
        // the rest.
        item {
            CoachHomeFeedHeader()
        }
        val noContentReason = coachFeedState.noContentReason
        // Any reason other than `NONE` shows the empty state, even when `apiResult` is a success
        // with items.
        if (noContentReason != CoachHomeFeedState.NoContentReason.NONE) {
            item {
                // This spacer is half the box's maximum height and pushes the next item toward the
                // middle; for an 800dp box it is 400dp tall.
                Spacer(
                    modifier = Modifier.height(maxHeight / 2),
                )
            }
            item {
                CoachHomeFeedEmptyState(coachFeedState, primaryColor)
            }
        } else {
            // Any `ApiResult` other than success or loading falls to the empty `else` branch and
            // adds nothing after the header.
            when (coachFeedState.apiResult) {
                is ApiResult.Success -> {
                    // Each post becomes its own lazy item with no key, so items are identified by
                    // their position in the list.
                    coachFeedState.items.forEach {
                        item {
                            CoachHomeFeedPostItem(
                                socialUpdate = it,
                                viewModel = model,
                                imageLoader = imageLoader,
                                primaryColor = primaryColor,
                                accentColor = accentColor,
                                deeplinkHandler = deeplinkHandler,
                                durationFormatter = durationFormatter,
                                scope = coroutineScope,
                                activity = coachHomeActivity,
                            )
                        }
                    }
                    // The trailing loader stays at the end of the list until the view model
                    // reports that the last page has been reached.
                    if (!model.endReached) {
                        item {
                            BrandAwareLoader(
                                color = primaryColor,
                                modifier = Modifier
                                    .padding(bottom = contentSpacing())
                                    .height(40.dp)
                                    .fillMaxWidth(),
                            )
                        }
                    }
                }
                is ApiResult.Loading -> {
                    // The same half-height spacer lowers the loading indicator toward the vertical
                    // centre.
                    item {
                        Spacer(
                            modifier = Modifier.height(maxHeight / 2),
                        )
                    }
                    item {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center,
                        ) {
                            BrandAwareLoader(
                                color = primaryColor,
                                modifier = Modifier.fillMaxSize(),
                            )
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    // Because this is drawn after the `LazyColumn` in the same box, it sits on top of the list at
    // the top centre. Its colour comes from `model.accentColor`, not from the `accentColor`
    // parameter.
    PullRefreshIndicator(
        refreshing = coachFeedState.isLoading,
        state = pullRefreshState,
        modifier = Modifier
            .align(Alignment.TopCenter),
        contentColor = Color(model.accentColor.getAccentColor()),
    )
}
