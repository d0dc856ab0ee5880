/*
 * Builds the coach home feed screen as a pull-to-refresh scaffold that hands its body to
 * CoachHomeFeedBoxContent and shows a dismissible confirmation message in the bottom bar. State
 * changes go back through updateState with copies of currentState(). One effect scrolls to the top
 * until the initial-position flag is set, and another watches the last visible index to load more
 * items.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.feed.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.zIndex
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.compose.components.ConfirmationMessage
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.coach.home.feed.model.CoachHomeFeedState
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CoachHomeFeedScreen(
    viewModel: CoachHomeFeedViewModel,
    imageLoader: ImageLoader,
    primaryColor: PrimaryColor,
    accentColor: AccentColor,
    deeplinkHandler: DeeplinkHandler,
    durationFormatter: DurationFormatter
) {
    val listState = rememberLazyListState()
    val state: CoachHomeFeedState = viewModel.collectState()
    val scope = rememberCoroutineScope()
    // Remembered so one lock instance survives recompositions and is shared by every load-more
    // call started from the effect below.
    val mutex = remember { Mutex() }
    // The screen must be hosted by CoachHomeActivity, because any other context makes this cast
    // throw.
    val context = LocalContext.current as CoachHomeActivity

    // The indicator follows state.isLoading, so it stops only when that flag clears, not when the
    // launched refresh returns.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = state.isLoading,
        onRefresh = {
            scope.launch {
                // Launched in the composition's scope, so the refresh is cancelled if the screen
                // leaves composition.
                coachHomeFeedRefresh(viewModel)
            }
        }
    )

    // Setting the flag to true restarts this effect, and that second run does nothing. Resetting
    // it to false later scrolls to the top again.
    LaunchedEffect(state.isScrolledToInitialPosition) {
        if (!state.isScrolledToInitialPosition) {
            // Scroll to the top once, then mark the initial position as reached.
            listState.animateScrollToItem(0)
            // Copies currentState() read after the scroll ends rather than the captured state, so
            // only the flag changes.
            viewModel.updateState(
                viewModel.currentState().copy(isScrolledToInitialPosition = true)
            )
        }
    }

    // zIndex(-1f) draws the scaffold below its siblings, and pullRefresh feeds drag gestures into
    // pullRefreshState.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .zIndex(-1f)
            .pullRefresh(pullRefreshState),
        backgroundColor = colorResource(R.color.bg_screen_primary),
        bottomBar = {
            state.confirmationMessage?.let { message ->
                Box(
                    Modifier.fillMaxWidth()
                ) {
                    // Dismissing clears the message, which removes this bar on the next
                    // recomposition.
                    ConfirmationMessage(
                        message = message,
                        onDismiss = {
                            viewModel.updateState(
                                viewModel.currentState().copy(confirmationMessage = null)
                            )
                        },
                    )
                }
            }
        }
    ) { padding ->

        BoxWithConstraints {
            // The scaffold padding is forwarded so the content can stay clear of the bottom bar.
            CoachHomeFeedBoxContent(
                scaffoldPaddingValues = padding,
                listState = listState,
                coachFeedState = state,
                model = viewModel,
                pullRefreshState = pullRefreshState,
                primaryColor = primaryColor,
                imageLoader = imageLoader,
                accentColor = accentColor,
                deeplinkHandler = deeplinkHandler,
                durationFormatter = durationFormatter,
                coroutineScope = scope,
                coachHomeActivity = context,
            )
        }
    }

    // Restarted when the items or endReached change, so the state handed on carries the current
    // item list.
    LaunchedEffect(listState, state.items, viewModel.endReached) {
        // Emits only when the last visible index changes, and null while nothing is laid out.
        // collectLatest cancels an unfinished call when a newer index arrives.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collectLatest { index ->
                coachHomeFeedLoadMore(
                    index,
                    listState,
                    state,
                    scope,
                    mutex,
                    viewModel
                )
            }
    }
}
