/*
 * Renders the habit detail screen as a modal bottom sheet layout around a collapsing toolbar
 * scaffold, all driven by the state collected from the view model. The view model's bottom sheet
 * state decides which sheet is shown. A change away from NONE shows the sheet after a short delay.
 * Hiding the sheet, whether by its close callback or by the user dismissing it, sets that state
 * back to NONE. A streak header row and an active-connection card are also defined here as
 * standalone composables.
 */
package velrato.android.features.habits.presentation.screen.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScaffold
import velrato.android.compose.components.collapsingscaffold.rememberCollapsingToolbarScaffoldState
import velrato.android.compose.extensions.keyline1
import velrato.android.compose.extensions.keyline1Plus8Dp
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailInteractor
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsInteractor
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HabitDetailScreen(
    viewModel: HabitDetailViewModel,
    dateFormatter: DateFormatter,
    habitSettingsInteractor: HabitSettingsInteractor,
    habitSettingsDetailInteractor: HabitSettingsDetailInteractor,
    accentColor: AccentColor
) {
    // The scroll, toolbar and sheet states are remembered, so they survive recomposition; the
    // collected state is read again on every recomposition.
    val scrollState = rememberScrollState()
    val state = viewModel.collectState()
    val toolbarState = rememberCollapsingToolbarScaffoldState()
    val scope = rememberCoroutineScope()

    // With half expansion skipped, the sheet moves only between Hidden and Expanded.
    val modalBottomSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )

    // This runs on first composition too: the sheet starts hidden, so the state is set to NONE at
    // once. It also catches dismissals by swipe or by tapping the scrim, which never go through
    // the close callback.
    LaunchedEffect(modalBottomSheetState.isVisible) {
        if (!modalBottomSheetState.isVisible) {
            viewModel.setBottomSheetState(HabitDetailState.BottomSheetState.NONE)
        }
    }

    // Resetting to NONE matters here: this effect is keyed on the state value, so a request for
    // the same sheet twice in a row only relaunches it if the value passed through NONE in
    // between.
    LaunchedEffect(state.bottomSheetState) {
        if (state.bottomSheetState != HabitDetailState.BottomSheetState.NONE) {
            // If the state changes again within these 150 ms, the effect is cancelled and
            // restarted with the new key, so only the latest request shows the sheet.
            delay(150)
            modalBottomSheetState.show()
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
        when(state.bottomSheetState) {
            HabitDetailState.BottomSheetState.CALENDAR_DAY -> {
                val habitDay = state.selectedHabitDay
                // Fall back to the week that contains the selected day when no week is selected.
                val habit = state.habitWeek?.habit ?: state.habits.find { habitWeek ->
                    habitWeek.days.contains(habitDay)
                }?.habit
                // The sheet needs a habit from one of the two sources; if neither yields one, the
                // non-null assertion throws.
                val hasConnectedBodyMetric = habit!!.habitType.connectedBodyMetricType != null
                // The button label has three cases. With a connected body metric and a day value
                // of 3.5, it shows edit_value. With a connected metric and a null or 0 value, it
                // shows log_value. Without a connected metric, it shows open_calendar.
                val buttonTextResId = if (hasConnectedBodyMetric) {
                    if ((habitDay?.value ?: 0f) > 0f) R.string.edit_value else R.string.log_value
                } else {
                    R.string.open_calendar
                }
                // The last argument is true only when no body metric is connected, the same case
                // that picks the open_calendar label.
                HabitDayBottomSheetState(
                    state.selectedHabitDay,
                    habit,
                    state.selectedHabitDayTimestamp,
                    Color(accentColor.getColor()),
                    dateFormatter,
                    habitSettingsDetailInteractor,
                    buttonTextResId,
                    !hasConnectedBodyMetric
                ) {
                    // The sheet is hidden before the state is reset. This keeps the day content
                    // composed during the hide animation, instead of the when falling through to
                    // its empty branch mid-animation.
                    scope.launch {
                        modalBottomSheetState.hide()
                        viewModel.setBottomSheetState(HabitDetailState.BottomSheetState.NONE)
                    }
                }
            }

            // This branch asserts that the habit is loaded. Missing streak data shows a longest
            // streak of 0 and both dates as 0 milliseconds.
            HabitDetailState.BottomSheetState.STREAK_INFO -> HabitStreakInfoBottomSheet(
                isDaily = state.habit!!.isDailyHabit,
                dateFormatter = dateFormatter,
                longestStreak = state.streakData?.longestStreak ?: 0,
                longestStreakStartDateMillis = state.streakData?.longestStreakStart
                    ?: 0L,
                longestStreakEndDateMillis = state.streakData?.longestStreakEnd ?: 0L
            )

            else -> {}
        }},
        sheetState = modalBottomSheetState,
        scrimColor = colorResource(id = R.color.black_fourty_percent_alpha),
        sheetShape = RoundedCornerShape(
            topStart = keyline1,
            topEnd = keyline1
        ),
        sheetElevation = 0.dp,
        sheetBackgroundColor = MaterialTheme.colors.surface,
    ) {
        // The toolbar and the body are composed once the habit is loaded: both read it.
        CollapsingToolbarScaffold(
            modifier = Modifier
                .background(Color.White)
                .fillMaxSize(),
            state = toolbarState,
            toolbar = {
                if (state.habit != null) with(HabitDetailToolbarContent(state, toolbarState, habitSettingsInteractor, viewModel, scope)) { invoke() }
            }
        ) {
            // The content object is used as a receiver, and its invoke emits the scrollable body.
            if (state.habit != null) with(HabitDetailScrollContent(scrollState, state, accentColor, dateFormatter, viewModel, scope)) { invoke() }
        }
    }
}

/**
 * Shows the current and longest streak side by side in equal-width columns, followed by an info
 * button that reports taps to the caller.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HabitStreakHeader(
    state: HabitDetailState,
    accentColor: AccentColor,
    onInfoIconClicked: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = keyline1)
            .padding(horizontal = keyline1),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = buildString {
                    // The fixed prefix sits before the current streak number, separated by a
                    // space.
                    append("\uD83D\uDD25 ")
                    // A current streak of 4 shows as the prefix followed by 4. A streak of 0, or
                    // missing streak data, shows the prefix followed by a dash.
                    append(
                        if ((state.streakData?.currentStreak ?: 0) > 0) {
                            "${state.streakData?.currentStreak ?: 0}"
                        } else {
                            "-"
                        }
                    )
                },
                textAlign = TextAlign.Center,
                style = virtuagymTypography.h3.copy(
                    fontWeight = FontWeight.Bold
                )
            )
            Text(
                text = stringResource(id = R.string.current_streak),
                color = colorResource(R.color.fg_text_secondary),
                textAlign = TextAlign.Start,
                style = virtuagymTypography.caption
            )
        }
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // Unlike the current streak, the longest streak has no prefix; 0 or missing data shows
            // a dash.
            Text(
                text = if ((state.streakData?.longestStreak ?: 0) > 0) {
                    "${state.streakData?.longestStreak ?: 0}"
                } else {
                    "-"
                },
                textAlign = TextAlign.Center,
                style = virtuagymTypography.h3.copy(
                    fontWeight = FontWeight.Bold
                )
            )
            Text(
                text = stringResource(id = R.string.longest_streak),
                color = colorResource(R.color.fg_text_secondary),
                textAlign = TextAlign.Start,
                style = virtuagymTypography.caption
            )
        }

        // Turning off minimum interactive size enforcement stops the icon button from being padded
        // to the Material minimum touch target, which keeps the row compact.
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            IconButton(
                onClick = onInfoIconClicked
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_info),
                    contentDescription = null,
                    tint = Color(accentColor.getColor())
                )
            }
        }
    }
}

/**
 * Displays a card for a connected source, with its image, its name and a green check mark; tapping
 * anywhere on the row calls the callback.
 */
@Composable
fun ActiveConnectionCard(name: String, connectionImage: Int, onCardClicked: () -> Unit) {
    Card(
        modifier = Modifier
            .padding(horizontal = keyline1)
            .padding(vertical = keyline1Plus8Dp),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.items_corner_radius)),
        elevation = dimensionResource(id = R.dimen.card_elevation),
    ) {
        // Clickable is applied before the inner padding, so the padded area also responds to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onCardClicked()
                }
                .padding(keyline1),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The image is loaded through Coil using the resource id given in connectionImage.
            Image(
                modifier = Modifier.size(48.dp),
                painter = rememberAsyncImagePainter(connectionImage),
                contentDescription = "connection_name"
            )

            // The weight lets the name take up the width left between the image and the check
            // mark.
            Text(
                style = virtuagymTypography.body1.copy(fontWeight = FontWeight.Bold),
                modifier = Modifier
                    .padding(start = keyline1)
                    .weight(1F),
                text = name
            )

            Icon(
                modifier = Modifier
                    .padding(start = keyline1)
                    .size(16.dp),
                painter = painterResource(id = R.drawable.ic_check_mark),
                contentDescription = "check_mark",
                tint = colorResource(R.color.green)
            )
        }
    }
}
