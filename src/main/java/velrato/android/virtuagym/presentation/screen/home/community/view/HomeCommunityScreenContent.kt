/*
 * Renders the home community screen as a lazy list in a Box, with a pull-refresh indicator and an
 * optional error message drawn over it. The list always starts with the same five rows: header,
 * joined-groups header, joined-groups section, write-post row and dividers between them. After
 * these comes one tail section chosen from a fixed CommunityState snapshot. User actions go to
 * CommunityViewModel, and the instance is called as a composable with the outer padding.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.compose.components.ConfirmationMessage
import velrato.android.compose.extensions.contentSpacing
import velrato.android.compose.extensions.keyline2
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.home.community.model.CommunityState
import velrato.android.virtuagym.presentation.screen.home.community.model.CommunityState.NoContentReason
import kotlinx.coroutines.CoroutineScope

/**
 * Every dependency, including state, is fixed at construction, so each instance draws only the
 * CommunityState it was built with.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class HomeCommunityScreenContent(
    private val listState: LazyListState,
    private val pullRefreshState: PullRefreshState,
    private val accentColor: AccentColor,
    private val primaryColor: PrimaryColor,
    private val durationFormatter: DurationFormatter,
    private val imageLoader: ImageLoader,
    private val deeplinkHandler: DeeplinkHandler,
    private val state: CommunityState,
    private val viewModel: CommunityViewModel,
    private val coroutineScope: CoroutineScope,
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Box {
            // The extra bottom padding of the bottom-navigation height, added after system bar
            // insets, lets the last rows scroll clear of a bar that tall.
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .padding(paddingValues)
                    .navigationBarsPadding()
                    .padding(bottom = dimensionResource(id = R.dimen.bottom_navigation_height)),
            ) {
                // These five fixed rows count toward totalItemsCount, which LoadMoreOnScroll
                // compares against the last visible index.
                item {
                    CommunityHeaderItem(viewModel = viewModel)
                }
                item {
                    with(JoinedGroupsHeaderItem(
                        state = state,
                        viewModel = viewModel,
                    )) { Content() }
                }
                item {
                    with(JoinedGroupsSectionItem(
                        state = state,
                        viewModel = viewModel,
                        imageLoader = imageLoader,
                    )) { Content() }
                }
                item { DefaultDivider() }
                item {
                    with(WritePostItem(
                        imageLoader = imageLoader,
                        viewModel = viewModel,
                    )) { Content() }
                }
                item { DefaultDivider() }
                when {
                    // Branches are tried in order and the first match wins, so an empty-state
                    // reason beats a successful or loading result. With reason NONE and any other
                    // result, nothing follows the second divider.
                    state.noContentReason != NoContentReason.NONE -> {
                        item {
                            // Only EMPTY_DATA gets the dark variant; every other non-NONE reason
                            // uses the light one.
                            with(EmptyStateItem(
                                state = state,
                                isDark = state.noContentReason == NoContentReason.EMPTY_DATA,
                                primaryColor = primaryColor,
                            )) { Content() }
                        }
                    }
                    state.socialUpdateApiResult is ApiResult.Success -> {
                        // One row per update, with no keys, so rows are identified by position.
                        // For example, 10 updates plus a next-page loader give 5 + 10 + 1 = 16
                        // items.
                        for (socialUpdate in state.socialUpdates) {
                            item {
                                CommunityStreamItemContent(
                                    update = socialUpdate,
                                    viewModel = viewModel,
                                    imageLoader = imageLoader,
                                    primaryColor = primaryColor,
                                    accentColor = accentColor,
                                    deeplinkHandler = deeplinkHandler,
                                    durationFormatter = durationFormatter,
                                    scope = coroutineScope,
                                )()
                            }
                        }
                        // The trailing loader appears only while a next page loads, the same flag
                        // that stops LoadMoreOnScroll from requesting again.
                        if (state.isLoadingNextPage) {
                            item {
                                BrandedLoaderItem(
                                    primaryColor = primaryColor,
                                )()
                            }
                        }
                    }
                    // The centred loader fills the tail only when there is no empty-state reason
                    // and the result is not yet a success.
                    state.socialUpdateApiResult is ApiResult.Loading -> {
                        item {
                            CenteredBrandedLoaderItem(
                                primaryColor = primaryColor,
                            )()
                        }
                    }
                }
            }
            // Drawn after the list inside the Box, so it sits above it at the top. Its colour
            // comes from the view model's accent colour, turned into a Compose Color from an ARGB
            // int.
            PullRefreshIndicator(
                refreshing = state.isPullDownRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = Color(viewModel.accentColor.getColor()),
            )
            // The message shows only while non-null. Dismissing it passes null back to
            // showErrorMessage, which clears it from later states.
            state.errorMessage?.let { errorMessage ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(bottom = keyline2()),
                ) {
                    ConfirmationMessage(
                        message = errorMessage,
                        onDismiss = { viewModel.showErrorMessage(null) },
                    )
                }
            }
        }
    }
}

/** The rule between the sections of the community list. */
@Composable
internal fun DefaultDivider() {
    Divider(color = colorResource(R.color.off_white), thickness = contentSpacing())
}
