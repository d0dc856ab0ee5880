/*
 * Shows a member's visits as a lazy list grouped by check-in day, with a loader, an offline
 * message or an empty message in place of the list when one applies. The screen reads its state
 * from the view model and shows exactly one branch, checked in this order: loading, no network
 * connection, no visits, then the grouped list. A scroll-to-bottom listener asks the view model
 * for more visits. Before calling loadVisits it sets isLoading, so a request already in flight is
 * not started again. The top bar's elevation follows the list's scroll offset, and its back action
 * goes through the hosting activity.
 */
package velrato.android.visit_history.screen.visits.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.compose.components.BrandAwareLoader
import velrato.android.compose.components.CustomTopAppBar
import velrato.android.compose.components.EmptyState
import velrato.android.compose.extensions.OnScrollToBottom
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.visit_history.screen.visits.VisitDetailActivity
import velrato.android.visit_history.screen.visits.model.VisitDetailViewModel
import java.util.Locale
import kotlinx.coroutines.launch

@Composable
fun VisitDetailScreen(
    viewModel: VisitDetailViewModel,
    dateFormatter: DateFormatter,
    primaryColor: PrimaryColor,
    networkDetector: NetworkDetector,
) {
    val listState = rememberLazyListState()
    val context = LocalContext.current
    // The screen must be hosted by VisitDetailActivity. Any other context makes this cast throw a
    // ClassCastException.
    val activity = context as VisitDetailActivity
    val state = viewModel.observeState()
    val scope = rememberCoroutineScope()

    // Remembered so the elevation flag survives recompositions between scroll gestures instead of
    // resetting to false.
    val scrolled = remember { mutableStateOf(false) }
    val isScrolling = listState.isScrollInProgress

    // The effect reruns only when scrolling starts or stops, not on every frame. So elevation is
    // re-evaluated at those two moments.
    LaunchedEffect(
        isScrolling
    ) {
        // Elevation turns on only while the first visible item is partly scrolled off the top. An
        // offset of zero turns it off.
        scrolled.value = listState.firstVisibleItemScrollOffset > 0
    }

    Scaffold(topBar = {
        CustomTopAppBar(title = stringResource(R.string.last_visits),
            showElevation = scrolled.value,
            onClick = {
                activity.navigateBack()
            })
    }) {
        BoxWithConstraints(
            modifier = Modifier
                .padding(it)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopCenter
        ) {
            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxWidth()
            ) {
                item { }
                when {
                    // The order of these branches matters. Loading wins over the connection check,
                    // so the loader appears even while offline, and the empty message shows only
                    // when loading is done and the device is connected.
                    state.isLoading -> {
                        item {
                            // maxHeight comes from the enclosing BoxWithConstraints. The single
                            // item therefore fills the visible viewport, which centres the loader
                            // vertically rather than placing it at the top of the list.
                            Box(
                                Modifier
                                    .height(maxHeight)
                                    .fillMaxWidth(),
                                contentAlignment = Alignment.Center
                            ) {
                                BrandAwareLoader(color = primaryColor)
                            }
                        }
                    }
                    // The connection is checked during composition. If it fails, any visits
                    // already in state are hidden behind the offline message.
                    !networkDetector.isConnected() -> {
                        item {
                            Box(
                                Modifier
                                    .height(maxHeight)
                                    .fillMaxWidth(),
                                contentAlignment = Alignment.Center
                            ) {
                                EmptyState(
                                    description = stringResource(R.string.error_no_network_connection),
                                    icon = R.drawable.ic_no_network_empty_state,
                                    primaryColor = primaryColor
                                )
                            }
                        }
                    }
                    state.visits.isEmpty() -> {
                        item {
                            Box(
                                Modifier
                                    .height(maxHeight)
                                    .fillMaxWidth(),
                                contentAlignment = Alignment.Center
                            ) {
                                EmptyState(
                                    description = stringResource(
                                        R.string.no_visits
                                    ),
                                    icon = R.drawable.ic_visits_toned,
                                    primaryColor = primaryColor
                                )
                            }
                        }
                    }
                    else -> {
                        // groupBy keeps the order in which each day first appears in state.visits,
                        // so headers follow the view model's ordering. For example, visits at
                        // 09:00 and 18:00 on the same day share one startOfDay key. They produce
                        // one header followed by two rows.
                        val visitsByDay =
                            state.visits.groupBy { visit -> visit.checkInTimestamp.startOfDay() }

                        visitsByDay.forEach { (date, visits) ->
                            item {
                                // Each day gets its own header item before its visit rows. The
                                // header text is uppercased with Locale.ROOT, so the result does
                                // not depend on the device's language rules for casing.
                                Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = dimensionResource(id = R.dimen.keyline1)),
                                    text = dateFormatter.formatInEnglish(
                                        date,
                                        DateFormatter.DateFormat._1_JANUARY,
                                        true
                                    ).uppercase(Locale.ROOT),
                                    color = colorResource(R.color.fg_text_secondary),
                                    textAlign = TextAlign.Start,
                                    style = VirtuagymTypography.caption.copy(fontWeight = FontWeight.SemiBold)
                                )
                            }

                            // Each visit is its own lazy item, so rows are composed only as they
                            // scroll into view.
                            visits.forEach { visit ->
                                item {
                                    VisitDetailsRow(
                                        modifier = Modifier.padding(
                                            vertical = dimensionResource(id = R.dimen.keyline1_minus_4dp),
                                            horizontal = dimensionResource(id = R.dimen.keyline1)
                                        ),
                                        clubMemberVisit = visit,
                                        dateFormatter = dateFormatter
                                    )
                                }
                            }

                            item { }
                        }
                        item { }
                    }
                }
            }

            // Loads the next page once the end of the list is reached.
            listState.OnScrollToBottom(9) {
                // Skipping the call while isLoading is set stops repeated bottom-of-list events
                // from launching overlapping loads.
                if (!state.isLoading) {
                    // A page is requested only when dateBefore is non-null. With null, reaching
                    // the bottom does nothing.
                    state.dateBefore?.let {
                        scope.launch {
                            // isLoading is set before loadVisits runs. This blocks further
                            // triggers and also swaps the whole list for the full-height loader
                            // branch until isLoading is false again.
                            viewModel.updateState(viewModel.currentState().copy(isLoading = true))
                            viewModel.loadVisits()
                        }
                    }
                }
            }
        }
    }
}
