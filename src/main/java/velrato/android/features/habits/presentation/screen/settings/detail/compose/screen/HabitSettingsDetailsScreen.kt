/*
 * Builds the habit settings detail screen as a modal bottom sheet layout wrapped around a
 * Scaffold, whose top bar and body come from ScreenContent and HabitSettingsDetailsContent. The
 * view model's bottomSheetType decides which picker the sheet shows. Two effects keep that type
 * and the sheet's visibility in step: any non-NONE type opens the sheet, and any hide resets the
 * type to NONE. Each picker passes its confirmed choice to a handler built from scope, viewModel
 * and sheetState, which stores the value and closes the sheet.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.compose.screen

import android.text.format.DateUtils
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.formatTrimmed
import velrato.android.compose.bottomsheet.GridOption
import velrato.android.compose.bottomsheet.MultiChoiceBottomSheetContent
import velrato.android.compose.bottomsheet.NumberPickerBottomSheetContent
import velrato.android.compose.bottomsheet.SingleChoiceGridBottomSheet
import velrato.android.compose.extensions.keyline1
import velrato.android.features.habits.domain.db.habitstreak.models.HabitWaterUnit
import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailViewModel
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailItem
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HabitSettingsDetailsScreen(
    viewModel: HabitSettingsDetailViewModel,
    primaryColor: PrimaryColor,
    accentColor: AccentColor,
    habitSettingsDetailItem: HabitSettingsDetailItem
) {
    val state = viewModel.collectState()
    // The cast throws ClassCastException unless this screen is hosted directly in a
    // HabitSettingsDetailActivity.
    val activity = LocalContext.current as HabitSettingsDetailActivity
    // One scroll state is passed to both the top bar and the body, so both react to the same
    // scroll position.
    val scrollState = rememberScrollState()

    val scope = rememberCoroutineScope()
    val habit = habitSettingsDetailItem.habit

    // With skipHalfExpanded the sheet moves only between hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // Resetting the type to NONE on every hide, whether by swipe, scrim tap or a handler, lets the
    // next request for the same picker change the key of the effect below so the sheet reopens.
    LaunchedEffect(sheetState.isVisible) {
        if (!sheetState.isVisible) {
            viewModel.setBottomSheetType(HabitSettingsDetailViewModel.BottomSheetType.NONE)
        }
    }

    // NONE never opens the sheet; any other type does.
    LaunchedEffect(state.bottomSheetType) {
        if (state.bottomSheetType != HabitSettingsDetailViewModel.BottomSheetType.NONE) {
            sheetState.show()
        }
    }

    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            when (state.bottomSheetType) {
                HabitSettingsDetailViewModel.BottomSheetType.GOAL_PICKER -> {
                    // A pending newGoal takes priority over the saved daily goal, so reopening the
                    // picker starts from the last confirmed value.
                    NumberPickerBottomSheetContent(
                        titleRes = R.string.daily_goal,
                        min = habitSettingsDetailItem.minValue,
                        max = habitSettingsDetailItem.maxValue,
                        initial = state.newGoal ?: habit.dailyGoal,
                        step = habitSettingsDetailItem.step,
                        buttonColor = Color(accentColor.getColor()),
                        onSelectionConfirmed = SliderValueChangeHandler(scope, viewModel, sheetState)
                    )
                }

                HabitSettingsDetailViewModel.BottomSheetType.WATER_UNIT_PICKER -> {
                    // The stored unit from preferences, defaulting to GLASS, is used only to mark
                    // which grid option starts as selected.
                    val waterTotalUnit = VelratoAppBase.getPrefs().getString(
                        "habit_water_unit",
                        HabitWaterUnit.GLASS.technicalValue
                    )
                    val units = HabitWaterUnit.values()
                    val options = units.map {
                        GridOption(
                            it.iconResId,
                            it.technicalValue == waterTotalUnit,
                            stringResource(it.nameResId),
                            toFormattedMlString(it.unitSizeMl)
                        )
                    }
                    SingleChoiceGridBottomSheet(
                        titleResId = R.string.glass_volume,
                        options = options,
                        selectedColor = Color(accentColor.getColor()),
                        // The picked index indexes the same values() array the options were built
                        // from, so option order and unit order must stay the same.
                        onSelectionConfirmed = WaterUnitSelectionHandler(scope, viewModel, units, sheetState)
                    )
                }

                HabitSettingsDetailViewModel.BottomSheetType.PREFERRED_DAYS -> {
                    // Pending unsaved day choices take priority over the habit's saved preferred
                    // days.
                    val checks = state.newPreferredDays ?: habit.preferredDays

                    // Calendar numbers the days 1 (Sunday) through 7 (Saturday), and
                    // firstDayOfWeek follows the default locale.
                    val firstDayOfWeek = Timestamp.Factory.now().toCalendar().firstDayOfWeek
                    val checkedIndeces = checks.map { it.dayIndex }.toSet()
                    // Positions in the week (starting at the locale's first day) whose day is checked
                    val selectedDayIndices = (0..6)
                        .filter { (it + firstDayOfWeek - 1) % 7 + 1 in checkedIndeces }

                    // Rotates the week to begin on the locale's first day. For example, with
                    // firstDayOfWeek = 2 the positions 0..6 map to 2,3,4,5,6,7,1, which is Monday
                    // through Sunday. The filter above uses the same mapping, so the labels and
                    // the preselected positions line up.
                    val daysOfWeek: List<String> = (0..6)
                        .map { (it + firstDayOfWeek - 1) % 7 + 1 }
                        .map { dayIndex ->
                            DateUtils.getDayOfWeekString(dayIndex, DateUtils.LENGTH_LONG)
                        }
                    MultiChoiceBottomSheetContent(
                        titleResId = R.string.days,
                        itemNames = daysOfWeek,
                        preSelectedPositions = selectedDayIndices,
                        color = Color(accentColor.getColor()),
                        onSelectionConfirmed = DaysSelectionHandler(scope, viewModel, sheetState)
                    )
                }

                else -> {
                    // While no picker is chosen, this gives the sheet content a small, non-empty
                    // height.
                    Spacer(Modifier.height(1.dp))
                }
            }
        },
        sheetShape = RoundedCornerShape(topStart = keyline1, topEnd = keyline1),
        sheetBackgroundColor = MaterialTheme.colors.surface,
        scrimColor = colorResource(R.color.black_fourty_percent_alpha),
        content = {
            Scaffold(
                topBar = {
                    ScreenContent(
                        scrollState,
                        state,
                        scope,
                        viewModel,
                        activity,
                        accentColor
                    )()
                },
                backgroundColor = colorResource(R.color.bg_screen_primary),
                content = {
                    HabitSettingsDetailsContent(
                        state,
                        primaryColor,
                        scrollState,
                        habitSettingsDetailItem,
                        habit,
                        accentColor,
                        viewModel
                    )(it)
                }
            )
        }
    )
}

/**
 * Values under 1000 show as millilitres. 1000 and above are divided into litres, so 1500 becomes
 * 1.5f, which goes to formatTrimmed(2).
 */
@Composable
fun toFormattedMlString(ml: Int) = when {
    ml < 1000 -> stringResource(R.string.x_milliliters_short, ml)
    else -> stringResource(
        R.string.x_liters_short,
        (ml / 1000f).formatTrimmed(2)
    )
}
