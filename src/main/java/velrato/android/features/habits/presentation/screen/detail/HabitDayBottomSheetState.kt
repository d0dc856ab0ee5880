/*
 * Renders the contents of a habit day bottom sheet: a small top bar, the formatted date, a status
 * line, optional completion and goal rows, and an optional action button. Three values derived at
 * the start drive every later branch: whether the weekday is preferred, whether the habit is
 * active on that day, and the unit resource. The shown day comes from habitDay when it has one,
 * otherwise from timestamp, and the same choice is passed back through onActionButtonClicked.
 * Callers must supply a timestamp whenever habitDay or its day is absent, and whenever the habit
 * is active on the day.
 */
package velrato.android.features.habits.presentation.screen.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.extensions.formatTrimmed
import velrato.android.compose.extensions.contentSpacing
import velrato.android.compose.extensions.keyline1
import velrato.android.compose.extensions.keyline1Minus4Dp
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitDay
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailInteractor
import velrato.android.virtuagym.pro.gymnasium.R
import kotlin.math.roundToInt

/**
 * allowFuture decides whether future days get the committed or not-committed status text and the
 * action button; actionButtonTextRes and color only set the button's label and text colour.
 */
@Composable
fun HabitDayBottomSheetState(
    habitDay: HabitDay?,
    habit: Habit?,
    timestamp: Timestamp?,
    color: Color,
    dateFormatter: DateFormatter,
    habitSettingsDetailInteractor: HabitSettingsDetailInteractor,
    actionButtonTextRes: Int,
    allowFuture: Boolean,
    onActionButtonClicked: (Timestamp) -> Unit
) {
    // Needed by dateFormatter.formatDay below.
    val context = LocalContext.current
    // Day indices of the habit's preferred weekdays; null when habit or its preferred days are
    // null, which makes activeDay false through the == true comparison.
    val preferredDays = habit?.preferredDays?.map { it.dayIndex }
    // True only when the weekday of habitDay's day is among the preferred indices; a null
    // habitDay, day or list all yield false.
    val activeDay = preferredDays?.contains(habitDay?.day?.getDayOfWeek()) == true
    // A future day counts as active even if isHabitEnabledOnDay is false. When habitDay is
    // non-null its day must be set, since it is read with !!.
    val activeOnSelectedDay = habitDay != null && (habitDay.isHabitEnabledOnDay || habitDay.day!!.isInFuture())
    // Null when habit is null; then the goal line carries no unit.
    val unitRes = habit?.let(habitSettingsDetailInteractor::getSettingsDetailItem)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Small grey rounded bar centred above the content, sized from the input_spacing and
        // label_spacing dimensions.
        Box(
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.keyline1))
                .background(
                    color = colorResource(R.color.day_light_grey),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.rounded_button_corner_radius)),
                )
                .align(Alignment.CenterHorizontally)
                .size(
                    width = dimensionResource(R.dimen.input_spacing),
                    height = dimensionResource(R.dimen.label_spacing),
                ),
        )
        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.keyline1)))

        // Uses habitDay's day when present, otherwise timestamp, which must then be non-null.
        val date = dateFormatter.formatDay(context, habitDay?.day ?: timestamp!!)
        Text(
            text = date,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = keyline1())
                .padding(vertical = keyline1Minus4Dp()),
            style = VirtuagymTypography.h4,
            textAlign = TextAlign.Start,
            fontWeight = FontWeight.Bold,
        )

        // Branch order matters: the inactive case comes first, so timestamp!! is only reached for
        // an active day. Example: an active, preferred future day with allowFuture false gets
        // no_progress_future_day, not the committed text.
        val state = when {
            !activeOnSelectedDay -> R.string.habit_progress_inactive_text
            timestamp!!.isInFuture() && !allowFuture -> R.string.no_progress_future_day
            activeDay -> R.string.habit_progress_committed_day_text
            else -> R.string.habit_progress_not_commited_day_text
        }

        Text(
            text = stringResource(state),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = keyline1()),
            color = colorResource(R.color.fg_text_secondary),
            textAlign = TextAlign.Start,
            style = VirtuagymTypography.body1,
        )

        // Shown for an active day that is either preferred or has a rounded percentage above zero.
        // For example, 0.4 rounds to 0 and hides the rows on a non-preferred day, while 0.6 rounds
        // to 1 and shows them. habitDay!! is reached only after activeOnSelectedDay is true, which
        // requires habitDay to be non-null.
        if (activeOnSelectedDay && (activeDay || habitDay!!.valuePercentage.roundToInt() > 0)) {
            val completion = habitDay!!.valuePercentage.roundToInt()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = keyline1())
                    .padding(vertical = keyline1Minus4Dp()),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(R.string.completion_rate),
                    textAlign = TextAlign.Start,
                    style = VirtuagymTypography.body1,
                )

                // Rounded to the nearest whole percent, so 66.6 shows as 67%.
                Text(
                    text = "$completion%",
                    color = colorResource(R.color.fg_text_secondary),
                    textAlign = TextAlign.Start,
                    style = VirtuagymTypography.body2,
                )
            }

            // The plural form is picked from the goal converted with toInt(), so a fractional goal
            // such as 2.5 selects the form for 2.
            val unit = unitRes?.let {
                pluralStringResource(it.unitPluralRes, habitDay.goal.toInt())
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = keyline1())
                    .padding(bottom = contentSpacing()),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(R.string.goal),
                    textAlign = TextAlign.Start,
                    style = VirtuagymTypography.body1,
                )
                // The value and goal are formatted with up to 2 decimals. When there is no unit
                // resource, unit is null and the string ends after the goal.
                Text(
                    text = "${habitDay.value.formatTrimmed(2)}/${habitDay.goal.formatTrimmed(2)}${unit?.let { " $it" }.orEmpty()}",
                    color = colorResource(R.color.fg_text_secondary),
                    textAlign = TextAlign.End,
                    style = VirtuagymTypography.body2,
                )
            }
        }

        // Mirrors the future-day branch of the status text: the button is hidden for inactive days
        // and, unless allowFuture is set, for future timestamps.
        if (activeOnSelectedDay && (!timestamp!!.isInFuture() || allowFuture)) {
            // The callback receives the same day as the header date: habitDay's day, or timestamp
            // when that is absent.
            TextButton(
                onClick = { onActionButtonClicked(habitDay?.day ?: timestamp) },
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = contentSpacing()),
            ) {
                Text(
                    text = stringResource(actionButtonTextRes),
                    color = color,
                    style = VirtuagymTypography.body1,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
