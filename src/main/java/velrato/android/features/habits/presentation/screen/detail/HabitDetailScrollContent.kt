/*
 * Lays out the scrollable body of the habit detail screen from a HabitDetailState. It shows a
 * streak header, then a calendar, then a card that depends on the habit type. Every click, swipe
 * and day-selection callback is a small action object built from the shared view model. The
 * calendar navigation and day-selection actions also receive the coroutine scope for their
 * background work. Steps habits can show the active connection card, and ADL habits embed a
 * classic Android view.
 */
package velrato.android.features.habits.presentation.screen.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.viewinterop.AndroidView
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.compose.calendar.ComposeCalendar
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScaffoldScope
import velrato.android.features.habits.domain.model.habit.HabitType
import kotlinx.coroutines.CoroutineScope

internal class HabitDetailScrollContent(
    private val scrollState: ScrollState,
    private val state: HabitDetailState,
    private val accentColor: AccentColor,
    private val dateFormatter: DateFormatter,
    private val viewModel: HabitDetailViewModel,
    private val scope: CoroutineScope,
) {
    /**
     * Runs as an extension on the collapsing toolbar scaffold scope, so it can only be called
     * inside that scaffold's content.
     */
    @Composable
    operator fun CollapsingToolbarScaffoldScope.invoke() {
        // Fills the available space, scrolls with the passed ScrollState, and pads for the
        // navigation bar so the last card stays above it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HabitStreakHeader(
                state = state,
                accentColor = accentColor,
                onInfoIconClicked = OnStreakInfoClick(viewModel),
            )

            ComposeCalendar(
                visibleDates = state.visibleDates,
                datesWithState = state.calendarWeekStates,
                selectedMonth = state.selectedMonth,
                onNavigateToCalendar = HabitCalendarNavigationAction(viewModel, scope),
                onCalendarSwipe = HabitCalendarSwipeAction(viewModel),
                onDaySelected = HabitDaySelectedAction(viewModel, scope),
                dateFormatter = dateFormatter,
                primaryColor = colorResource(state.habit!!.habitType.colorResId),
            )

            when (state.habit?.habitType) {
                HabitType.STEPS -> {
                    // The connection card appears only when the activity calendar flag is on and
                    // an active connection exists. Otherwise nothing is drawn for steps habits.
                    if (state.isActivityCalendarEnabled) {
                        state.activeConnection?.let { connection ->
                            ActiveConnectionCard(
                                name = connection.name,
                                connectionImage = connection.iconRes,
                                onCardClicked = ActiveConnectionClickAction(viewModel),
                            )
                        }
                    }
                }

                HabitType.ADL -> {
                    // The factory builds the explore card once, and the update object refreshes
                    // its content on each recomposition.
                    AndroidView(
                        factory = ActivitiesExploreCardFactory,
                        modifier = Modifier.fillMaxWidth(),
                        update = ActivitiesExploreCardUpdate,
                    )
                }

                else -> Unit
            }
        }
    }
}
