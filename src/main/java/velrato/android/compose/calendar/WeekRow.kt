/*
 * Draws one calendar week as a row of equal-width round day cells, each clickable and showing its
 * day number, with an optional circular progress ring behind the number. Progress values come from
 * maps in the state keyed by the day's Timestamp. Overlay and ring-highlight flags come from lists
 * indexed by the day's position in the row. A local flag carries the highlight decision from each
 * day's setup into that cell's content. Days outside the selected month are drawn faded.
 */
package velrato.android.compose.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.percentToFloat
import velrato.android.compose.components.RoundedCircularProgressBar
import velrato.android.compose.extensions.clickableWithClickGuard
import velrato.android.compose.extensions.conditionalModifier
import velrato.android.compose.extensions.keyline1
import velrato.android.compose.extensions.labelSpacing
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R
import java.util.Calendar

/**
 * Displays a single row in a calendar month.
 *
 * @param days - Days of the week to display
 * @param selectedMonth - The currently selected month
 * @param state - State used to decorate the day elements
 * @param color - The color representing the conditional progress state
 * @param onDayClicked - Click listener for day
 */
@Composable
fun WeekRow(
    days: List<Timestamp>,
    selectedMonth: Timestamp,
    state: CalendarWeekState?,
    color: Color,
    onDayClicked: (day: Timestamp) -> Unit,
) {

    // Each cell is one seventh of the screen width, using integer division, so a 411dp wide screen
    // gives 58dp cells.
    val daySize = LocalConfiguration.current.screenWidthDp / 7
    // Shared by all loop iterations; it is set while a day is prepared and cleared inside that
    // day's cell, so it never carries over to the next day.
    var conditionalProgressFlag = false

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
    ) {
        days.forEachIndexed { index, day ->

            val isDateInDisplayedMonth =
                day.getMillis() <= selectedMonth.lastDayOfMonth.getMillis() &&
                    day.getMillis() >= selectedMonth.firstDayOfMonth.getMillis()

            // Null when there is no state or no progress map, and a null value keeps the ring from
            // being drawn; a day missing from a present map counts as 0.
            val tertiaryProgressBarProgress =
                state?.progressValue?.let { progress -> progress[day] ?: 0F }
            // Null only when the secondary map itself is absent, so any present map gives a value
            // that alone is enough to draw the ring.
            val secondaryProgressBarProgress =
                state?.secondaryProgressValue?.let { secondaryProgress -> secondaryProgress[day] ?: 0F }
            // Looked up by position in the row rather than by date, and defaults to true when
            // there is no state.
            val showBackgroundOverlay = state?.showBackgroundOverlay?.get(index) ?: true

            // daysToHighlight is matched against Calendar.DAY_OF_WEEK values (Sunday is 1,
            // Saturday is 7), so highlighting follows the weekday, not a specific date.
            var shouldShowConditionalProgressBackground =
                state?.daysToHighlight?.contains(day.toCalendar().get(Calendar.DAY_OF_WEEK)) ?: false

            // Marks the current day as highlighted for its progress bar; reset after the day is drawn.
            if (shouldShowConditionalProgressBackground && state!!.showCircleProgressBackground[index]) {
                conditionalProgressFlag = true
            }

            Box(
                modifier = Modifier
                    .size(daySize.dp)
                    .clip(CircleShape)
                    .clickableWithClickGuard {
                        onDayClicked(day)
                    },
                contentAlignment = Alignment.Center,
            ) {
                // The ring needs state and a primary progress value, plus one of these: a
                // highlight, progress above zero, or a secondary value. For example, progress 0
                // with no secondary map and no highlight shows only the number.
                if (state != null && tertiaryProgressBarProgress != null &&
                    (conditionalProgressFlag || tertiaryProgressBarProgress > 0 || secondaryProgressBarProgress != null)) {

                    // The ring is one keyline smaller than the cell, and it gets a 30% alpha tint
                    // of the color when the overlay flag is set.
                    RoundedCircularProgressBar(
                        modifier = Modifier
                            .size(daySize.dp - keyline1())
                            .clip(CircleShape)
                            .conditionalModifier(showBackgroundOverlay) {
                                background(color.copy(alpha = 0.3f))
                            },
                        progress = percentToFloat(tertiaryProgressBarProgress),
                        secondaryProgress = secondaryProgressBarProgress?.let { percentToFloat(it) },
                        color = color,
                        backgroundColor = colorResource(R.color.divider_grey),
                        strokeWidth = labelSpacing(),
                        highlighted = conditionalProgressFlag,
                    )
                    conditionalProgressFlag = false
                } else {
                    conditionalProgressFlag = false
                }

                // Days outside the displayed month are shown at 30% opacity, and today's number
                // takes the progress color.
                Text(
                    modifier = Modifier.alpha(if (isDateInDisplayedMonth) 1F else 0.3F),
                    text = day.dayOfMonth.toString(),
                    color = if (day.isToday()) color else colorResource(R.color.fg_text_primary),
                    fontSize = virtuagymTypography.subtitle2.fontSize,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
