/*
 * Builds the header of the habit detail screen inside a collapsing toolbar scaffold. It reads the
 * habit, its current week and the scaffold state, and it changes nothing itself: every user action
 * leaves through a callback. The header holds a title row with the settings button, a subtitle,
 * and a week progress bar. For habit types with manual input, a today row is added, and both its
 * check state and its button label are worked out from today's entry in the week.
 */
package velrato.android.features.habits.presentation.screen.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScaffoldState
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScope
import velrato.android.compose.extensions.keyline1
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitWeek
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsInteractor
import velrato.android.virtuagym.pro.gymnasium.R

/** The modifier of a child of the collapsing toolbar. */
internal fun CollapsingToolbarScope.toolbarModifier(modifier: Modifier): Modifier = modifier.toolbarItem()

/**
 * The habit's name with its settings button, its goal (fading out as the toolbar collapses) and the
 * week's progress. A habit logged as a body metric also gets today's check box, done once today
 * reaches its goal or its value reaches [progressIndicatorThreshold], and a button to log today's value.
 */
@Composable
internal fun HabitCollapsibleToolbar(
    modifier: Modifier,
    habit: Habit,
    habitWeek: HabitWeek?,
    state: CollapsingToolbarScaffoldState,
    onHeaderClick: (HabitDetailViewModel.HeaderClickAction) -> Unit,
    interactor: HabitSettingsInteractor,
    progressIndicatorThreshold: Float,
    onBodyMetricToggled: (Boolean) -> Unit,
    onOpenBodyMetricToday: () -> Unit,
) {
    // This habit-type colour is shared by the progress bar, the check box and the button text.
    val color = colorResource(habit.habitType.colorResId)
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = keyline1)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(habit.habitType.nameResId),
                style = virtuagymTypography.h5.copy(fontWeight = FontWeight.Bold),
            )
            // The click only reports HABIT_SETTINGS. The caller decides what opens.
            IconButton(onClick = { onHeaderClick(HabitDetailViewModel.HeaderClickAction.HABIT_SETTINGS) }) {
                Icon(painter = painterResource(R.drawable.ic_settings), contentDescription = null)
            }
        }
        // The toolbar progress is used directly as alpha, so a progress of 0.5 draws the subtitle
        // at half opacity.
        Text(
            modifier = Modifier.alpha(state.toolbarState.progress),
            text = interactor.getSubtitle(habit.habitType, habit),
            color = colorResource(R.color.fg_text_secondary),
            style = virtuagymTypography.body2,
        )
        // If no week is loaded yet, the bar shows empty at 0f. The indicator takes a fraction from
        // 0 to 1.
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth().padding(vertical = keyline1),
            progress = habitWeek?.getCompletionRatio() ?: 0f,
            color = color,
        )
        if (habit.habitType.hasManualInput) {
            // Today is found by isToday. If the shown week does not contain today, this is null,
            // the box stays unchecked and the button offers logging.
            val today = habitWeek?.days?.firstOrNull { it.day.isToday() }
            val todayValue = today?.value ?: 0f
            // Take a threshold of 1f and a value of 1f whose goal is not reached: the result is
            // true. If today's entry is missing, the result is false whatever the threshold.
            val done = today != null && (today.isGoalReached() || todayValue >= progressIndicatorThreshold)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The box holds no state of its own. It shows a toggle only after the caller
                // updates habitWeek and this is recomposed. onBodyMetricToggled receives the
                // requested checked value.
                Checkbox(
                    checked = done,
                    onCheckedChange = onBodyMetricToggled,
                    colors = CheckboxDefaults.colors(checkedColor = color),
                )
                Text(modifier = Modifier.weight(1f), text = stringResource(R.string.today))
                TextButton(onClick = onOpenBodyMetricToday) {
                    // Any value above zero shows "edit value". A value of 0f or no entry shows
                    // "log value".
                    Text(text = stringResource(if (todayValue > 0f) R.string.edit_value else R.string.log_value), color = color)
                }
            }
        }
    }
}
