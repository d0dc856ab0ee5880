/*
 * Draws the habit settings detail screen from a state snapshot, a habit and a view model. While
 * the state reports loading, only a brand-coloured loader is shown. Otherwise a vertically
 * scrolling column stacks the habit name with an enable switch, the habit summary and an advice
 * line. For enabled habits it adds a settings card whose rows depend on the habit type. Values
 * being edited in the state (goal, preferred days) take precedence over those stored on the habit.
 * The switch and row clicks are handed to action objects built around the view model, so the
 * screen shows changes only when it is built again with a new state.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.compose.screen

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import velrato.android.compose.components.TrailingText
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import velrato.android.common.data.Language
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.components.BrandAwareLoader
import velrato.android.compose.components.SettingsListCard
import velrato.android.compose.extensions.contentSpacing
import velrato.android.compose.extensions.headerPadding
import velrato.android.compose.extensions.smallSpacing
import velrato.android.compose.extensions.titleSpacing
import velrato.android.compose.model.SettingsOption
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailState
import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailViewModel
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailItem
import velrato.android.virtuagym.pro.gymnasium.R
import java.text.NumberFormat
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Holds everything one rendering needs; a change in state or habit requires a new instance,
 * because the fields are read as captured.
 */
internal class HabitSettingsDetailsContent(
    private val state: HabitSettingsDetailState,
    private val primaryColor: PrimaryColor,
    private val scrollState: ScrollState,
    private val item: HabitSettingsDetailItem,
    private val habit: Habit,
    private val accentColor: AccentColor,
    private val viewModel: HabitSettingsDetailViewModel
) {
    @Composable
    operator fun invoke(values: PaddingValues) {
        // The loader replaces the whole content, so no header or switch is visible until loading
        // ends.
        if (state.isLoading) {
            BrandAwareLoader(Modifier.fillMaxSize(), primaryColor)
        } else {
            // The insets and the scaffold padding come after verticalScroll, so they pad the
            // scrolled content and scroll away with it instead of staying fixed.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .padding(values)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = headerPadding()),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val habitName = stringResource(habit.habitType.nameResId)
                    // Weight 1 gives the title all width the switch does not need, keeping the
                    // switch at the row end; long names are cut to one line.
                    Text(
                        text = habitName,
                        modifier = Modifier
                            .weight(1.0f)
                            .padding(start = titleSpacing()),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start,
                        maxLines = 1,
                        style = virtuagymTypography.h5
                    )
                    // The switch shows the state's flag, not the habit's stored value, so it
                    // changes only after the view model publishes a new state.
                    val switchOn = state.isHabitEnabled
                    Switch(
                        checked = switchOn,
                        onCheckedChange = ToggleEnabledAction(viewModel),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = Color(accentColor.getColor()),
                            checkedTrackColor = Color(accentColor.getColor()),
                            uncheckedThumbColor = colorResource(R.color.fg_text_contrast)
                        )
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = contentSpacing())
                        .padding(top = contentSpacing())
                ) {
                    Text(
                        text = stringResource(habit.habitType.summaryResId),
                        textAlign = TextAlign.Start,
                        style = virtuagymTypography.body2
                    )
                }
                // The advice source label depends on the item's flag, and the chosen label
                // prefixes the item's advice text.
                val advicePrefix = if (item.isWhoAdvice) {
                    "" + stringResource(R.string.habit_world_health_organization_advises)
                } else {
                    "" + stringResource(R.string.general_advice)
                }
                // Produces text of the form "<source label>: <advice text>".
                val string = advicePrefix + ": " + stringResource(item.adviceResId)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = contentSpacing())
                        .padding(top = smallSpacing())
                ) {
                    Text(
                        text = string,
                        color = colorResource(R.color.fg_text_secondary),
                        textAlign = TextAlign.Start,
                        style = virtuagymTypography.caption
                    )
                }
                // When the habit is disabled, nothing follows the advice line.
                if (state.isHabitEnabled) {
                    // A pending goal from the state wins; the habit's stored daily goal is only
                    // the fallback.
                    val goal = state.newGoal ?: habit.dailyGoal
                    // Exactly 1 uses the singular form; values that only round to 1 use the plural form
                    val quantity = if (goal == 1.0f) {
                        1
                    } else {
                        // Worked cases: 1.2 and 0.8 both round to 1, so they pass 0 and get the
                        // plural form; 2.5 passes 3, and 0.4 passes 0.
                        if (goal.roundToInt() == 1) 0 else goal.roundToInt()
                    }
                    // The goal is formatted with the app language's locale rather than the device
                    // default, so separators match the other app text; 2.5 stays "2.5" in English.
                    val format = NumberFormat.getNumberInstance(Language.getLocale()).format(goal)
                    // The plural places the goal itself (e.g. "1,000 steps").
                    val quantityStringResource = pluralStringResource(item.goalUnitResId, quantity, format)
                    // The daily goal row always comes first, and at most one type-specific row is
                    // added after it.
                    val options = mutableListOf(
                        SettingsOption(
                            titleRes = R.string.daily_goal,
                            titleStyle = virtuagymTypography.body2,
                            onClick = OpenGoalPickerSheet(viewModel),
                            trailing = {
                                TrailingText(text = quantityStringResource, color = Color(primaryColor.getColor()))
                            }
                        )
                    )
                    // The weekly check runs before the type checks, so any weekly habit gets the
                    // days row and no source or glass volume row. Habits that match none of the
                    // branches show only the goal row.
                    if (habit.habitType.isWeeklyHabit) {
                        // As with the goal, pending day choices from the state override the
                        // habit's stored preferred days.
                        val days = state.newPreferredDays ?: habit.preferredDays
                        options.add(
                            SettingsOption(
                                titleRes = R.string.days,
                                titleStyle = virtuagymTypography.body2,
                                onClick = OpenPreferredDaysSheet(viewModel),
                                trailing = { PreferredDaysText(days, primaryColor)() }
                            )
                        )
                    } else if (habit.habitType == HabitType.STEPS) {
                        // This row has no click handler and only displays the step source taken
                        // from the state.
                        options.add(
                            SettingsOption(
                                titleRes = R.string.source,
                                titleStyle = virtuagymTypography.body2,
                                trailing = { StateDetailText(state)() }
                            )
                        )
                    } else if (habit.habitType == HabitType.WATER) {
                        // Tapping opens the glass volume picker; the trailing text shows the
                        // state's current volume.
                        options.add(
                            SettingsOption(
                                titleRes = R.string.glass_volume,
                                titleStyle = virtuagymTypography.body2,
                                onClick = OpenWaterUnitPickerSheet(viewModel),
                                trailing = { FormattedMlText(state, primaryColor)() }
                            )
                        )
                    }
                    // The card gets the finished list, so the order in which rows were added is
                    // their order on screen.
                    SettingsListCard(options, Modifier.padding(top = contentSpacing()))
                    if (habit.habitType == HabitType.WATER) {
                        // Goal is in litres, glass volume in millilitres
                        val glasses = ceil(goal * 1000 / state.userWaterUnitMl).toInt()
                        // The glass count follows the pending goal, so it updates together with
                        // the goal row while editing.
                        Text(
                            text = stringResource(R.string.glasses_goal_amount, glasses),
                            modifier = Modifier
                                .padding(horizontal = contentSpacing())
                                .padding(top = smallSpacing()),
                            color = colorResource(R.color.fg_text_secondary),
                            style = virtuagymTypography.caption
                        )
                    }
                }
            }
        }
    }
}
