/*
 * Draws a habit library as a three-column grid of habit cards, with an optional category filter
 * chip above it that opens a modal bottom sheet. HabitLibraryScreen reads its state from the view
 * model, and the state's bottomSheetState field controls whether the sheet is shown. A chip tap
 * sets that field to HABIT_FILTER, and an effect then shows the sheet after a short delay. When
 * the sheet is no longer visible, another effect sets the field back to NONE. Picking a filter
 * writes habitFilterType into the state and reloads the habits, while HabitCard renders each habit
 * and sends card taps back to the view model.
 */
package velrato.android.features.habits.presentation.screen.library

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import velrato.android.common.domain.branding.AccentColor
import velrato.android.compose.bottomsheet.SingleChoiceBottomSheetContent
import velrato.android.compose.chip.OutlineChip
import velrato.android.compose.components.CustomTopAppBar
import velrato.android.compose.components.ResponsiveText
import velrato.android.compose.extensions.labelSpacing
import velrato.android.compose.extensions.keyline1
import velrato.android.compose.extensions.keyline1Minus4Dp
import velrato.android.compose.extensions.keyline1Plus8Dp
import velrato.android.compose.extensions.contentSpacing
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitFilterType
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Renders one habit, styled according to isActive(). Active habits get a shadow, a type-colored
 * icon, a primary-colored name and their schedule. Inactive ones get a flat outlined card, a
 * neutral icon, a secondary-colored name and the inactive label. The habit passed to onCardClicked
 * is the same instance the card was drawn from.
 */
@Composable
fun HabitCard(
    modifier: Modifier = Modifier,
    habit: Habit,
    activity: Activity,
    onCardClicked: (Habit) -> Unit,
) {
    // Elevation and border are chosen from the same flag, so each card gets exactly one cue:
    // active gives labelSpacing() elevation and no border, while inactive gives 0.dp elevation and
    // a 1.dp divider-grey border.
    val elevation = if (habit.isActive()) labelSpacing() else 0.dp
    val border = when {
        habit.isActive() -> null
        else -> BorderStroke(1.dp, colorResource(id = R.color.divider_grey))
    }
    Card(
        modifier = modifier
            .padding(labelSpacing())
            .fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.items_corner_radius)),
        border = border,
        elevation = elevation
    ) {
        // clickable comes before padding in the modifier chain, so the touch area and ripple also
        // cover the padded edge of the card.
        Column(
            modifier = Modifier
                .clickable { onCardClicked(habit) }
                .fillMaxSize()
                .padding(keyline1Minus4Dp()),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                // Any habit whose isDailyHabit is false is labelled weekly. The label is
                // upper-cased with the current locale rather than a fixed one.
                Text(
                    text = (if (habit.isDailyHabit) stringResource(R.string.daily) else stringResource(R.string.weekly)).toUpperCase(Locale.current),
                    color = colorResource(R.color.fg_text_secondary),
                    fontWeight = FontWeight.Bold,
                    style = VirtuagymTypography.caption.copy(fontWeight = FontWeight.Bold)
                )
                // The pro badge appears only for pro habits, and SpaceBetween pushes it to the far
                // end of the row from the frequency label.
                if (habit.isProHabit) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_pro_label_no_spacing),
                        contentDescription = "Icon",
                        modifier = Modifier
                            .width(20.dp)
                    )
                }
            }

            // This value is read once and reused for both the icon tint and the name color, so the
            // two always agree for the same habit.
            val isActive = habit.isActive()

            Icon(
                painter = painterResource(id = habit.habitType.iconResId),
                contentDescription = "Icon",
                tint = if (isActive) colorResource(id = habit.habitType.colorResId) else colorResource(
                    id = R.color.neutral
                ),
                modifier = Modifier
                    .padding(top = labelSpacing())
                    .size(keyline1Plus8Dp())
                    .align(Alignment.CenterHorizontally)
            )

            // ResponsiveText shrinks the text until a longer name fits.
            ResponsiveText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = contentSpacing()),
                text = stringResource(id = habit.habitType.nameResId),
                color = if (isActive) colorResource(id = R.color.fg_text_primary) else colorResource(
                    id = R.color.fg_text_secondary
                ),
                textStyle = VirtuagymTypography.body1.copy(fontWeight = FontWeight.Bold),
                textAlign = TextAlign.Center
            )
            // Inactive habits show the inactive string instead of a schedule. Active ones pass the
            // activity to formatSchedule to build their text.
            Text(
                text = if (!habit.isActive()) stringResource(R.string.inactive) else habit.formatSchedule(
                    activity
                ),
                color = colorResource(R.color.fg_text_secondary),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = VirtuagymTypography.body2
            )
        }
    }
}

/**
 * Adapts the filter options to the generic single-choice sheet by translating between filter
 * values and row positions. A tap on a row maps its position back through options, so titles and
 * options must stay in the same order. The separate onClick handler reports null, which clears the
 * filter.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HabitFilterBottomSheet(
    options: List<HabitFilterType>,
    type: HabitFilterType?,
    bottomSheetState: ModalBottomSheetState,
    accentColor: AccentColor,
    onFilterPicked: (HabitFilterType?) -> Unit,
) {
    val titles = options.map { stringResource(id = it.nameResId) }
    // A null type gives a null index, so no row is checked. A type missing from options gives -1
    // from indexOf.
    val index = type?.let { options.indexOf(it) }
    SingleChoiceBottomSheetContent(
        bottomSheetState = bottomSheetState,
        label = R.string.filter_category,
        itemNames = titles,
        selectedIndex =index,
        checkColor = Color(accentColor.getColor()),
        onClick = { onFilterPicked.invoke(null) },
        onItemClicked = { item -> onFilterPicked.invoke(options[item]) })
}

/**
 * Hosts the library screen inside a modal bottom sheet layout. The sheet content, filter chip and
 * grid are all driven by the same collected state, and scroll position feeds the filter bar's
 * elevation.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HabitLibraryScreen(viewModel: HabitLibraryViewModel, accentColor: AccentColor) {
    val context = LocalContext.current
    // The cast throws if the screen is composed in any other context. The activity is used to
    // finish on back navigation and to format habit schedules.
    val activity = context as HabitLibraryActivity
    val state = viewModel.collectState()

    val lazyGridState = rememberLazyGridState()
    // This flag is set only by the scroll-watching effect below and read by the filter bar's
    // elevation.
    val isPovOverFilter = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // The sheet starts hidden, and skipHalfExpanded makes show() go straight to the fully expanded
    // position.
    var bottomSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // This effect is keyed on visibility, so it also runs on first composition while the sheet is
    // hidden and sets NONE then. Resetting to NONE whenever the sheet closes, by swipe or scrim
    // tap, means the next chip tap changes the key of the effect below again.
    LaunchedEffect(bottomSheetState.isVisible) {
        if (!bottomSheetState.isVisible) viewModel.updateState(viewModel.currentState().copy(bottomSheetState = HabitLibraryState.BottomSheetState.NONE))
    }
    // Example: a chip tap sets HABIT_FILTER, this effect waits 150 ms and calls show(), and
    // isVisible becomes true. Closing the sheet flips isVisible to false, and the effect above
    // writes NONE. If the key changes again within the 150 ms, this coroutine is cancelled and
    // show() is never called.
    LaunchedEffect(state.bottomSheetState) {
        if (state.bottomSheetState != HabitLibraryState.BottomSheetState.NONE) {
            delay(150)
            bottomSheetState.show()
        }
    }

    // Elevates the filter bar once the grid has been scrolled.
    LaunchedEffect(key1 = lazyGridState) {
        // The offset only counts pixels within the first visible row, so the first visible index
        // is read as well to keep the elevation when a scroll stops on a row boundary.
        snapshotFlow { lazyGridState.firstVisibleItemIndex > 0 || lazyGridState.firstVisibleItemScrollOffset > 0 }
            .collect { isScrolled ->
                isPovOverFilter.value = isScrolled
            }
    }

    // Only the top two corners are rounded, because the sheet sits against the bottom edge.
    val bottomSheetTopCornerShape = RoundedCornerShape(keyline1(), keyline1(), 0.dp, 0.dp)
    ModalBottomSheetLayout(
        sheetState = bottomSheetState,
        sheetShape = bottomSheetTopCornerShape,
        sheetElevation = 0.dp,
        sheetBackgroundColor = MaterialTheme.colors.surface,
        sheetContent = {
            when (state.bottomSheetState) {
                // Only HABIT_FILTER has sheet content. Every other value, including NONE, leaves
                // the sheet empty.
                HabitLibraryState.BottomSheetState.HABIT_FILTER -> {
                    // No sheet content is drawn until filterOptions has been loaded.
                    state.filterOptions?.let {
                        HabitFilterBottomSheet(
                            options = it,
                            type = state.habitFilterType,
                            bottomSheetState = bottomSheetState,
                            accentColor,
                            onFilterPicked = { type ->
                                scope.launch {
                                    // The new filter, or null for all, is written into the state
                                    // before loadHabits is called.
                                    viewModel.updateState(
                                        viewModel.currentState().copy(habitFilterType = type)
                                    )
                                    viewModel.loadHabits()
                                }
                            }
                        )
                    }
                }

                else -> {}
            }
        },
        scrimColor = colorResource(R.color.black_fourty_percent_alpha),
    ) {
        Scaffold(
            Modifier.statusBarsPadding(),
            topBar = {
                CustomTopAppBar(
                    title = stringResource(R.string.goals_library),
                    navigationIconRes = R.drawable.ic_arrow_back_black_24dp,
                    onClick = {
                        activity.finish()
                    },
                )
            },
            backgroundColor = colorResource(R.color.bg_screen_primary),
        ) { padding ->
            Column(
                modifier = Modifier
                    .padding(padding)
                    .navigationBarsPadding()
            ) {
                // The filter bar exists only once filterOptions is non-null. Before that, the grid
                // starts directly under the top bar.
                state.filterOptions?.let {
                    // The chip shows the selected category name, falling back to the all label
                    // when no filter is set.
                    val filterLabel = state.habitFilterType
                        ?.let {
                            stringResource(
                                id = it.nameResId
                            )
                        } ?: stringResource(R.string.plan_goal_0_all)

                    // zIndex 1 draws this surface above the grid that follows it, so its shadow
                    // falls over scrolled cards. The shadow appears only once the grid is
                    // scrolled.
                    Surface(
                        modifier = Modifier.zIndex(1f),
                        elevation = if (isPovOverFilter.value) AppBarDefaults.TopAppBarElevation else 0.dp
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(keyline1(), labelSpacing())
                        ) {
                            // The chip shows as selected whenever a filter is set. Its tap only
                            // changes state: setting HABIT_FILTER triggers the delayed show effect
                            // rather than opening the sheet directly.
                            OutlineChip(
                                Modifier
                                    .height(40.dp),
                                text = filterLabel,
                                color = Color(accentColor.getColor()),
                                selected = state.habitFilterType != null,
                                onClick = {
                                    viewModel.updateState(viewModel.currentState().copy(bottomSheetState = HabitLibraryState.BottomSheetState.HABIT_FILTER))
                                }
                            )
                        }
                    }
                }

                // The grid shares lazyGridState with the scroll effect, which is what lets
                // scrolling raise the filter bar.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .padding(labelSpacing(), 0.dp),
                    state = lazyGridState
                ) {
                    // Cards are indexed by position into state.habits, and each card's tap
                    // forwards the tapped habit to onHabitClicked.
                    items(state.habits.size) {
                        HabitCard(
                            habit = state.habits[it],
                            activity = activity,
                            onCardClicked = {
                                viewModel.onHabitClicked(it)
                            })
                    }
                }
            }
        }
    }
}
