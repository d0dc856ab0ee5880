package velrato.android.compose.calendar

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.compose.extensions.keyline1
import velrato.android.compose.theme.virtuagymTypography

/**
 * The visible weeks of a calendar under a month title. The chevrons move the calendar a week back
 * or forward through [onNavigateToCalendar]; a horizontal swipe does the same through
 * [onCalendarSwipe]. Both hand on the first day of the week to show.
 */
@Composable
fun ComposeCalendar(
    visibleDates: List<List<Timestamp>>,
    datesWithState: List<List<CalendarWeekState>>,
    selectedMonth: Timestamp,
    onNavigateToCalendar: (Timestamp) -> Unit,
    onCalendarSwipe: (Timestamp) -> Unit,
    onDaySelected: (Timestamp) -> Unit,
    dateFormatter: DateFormatter,
    primaryColor: Color,
) {
    val firstDay = visibleDates.firstOrNull()?.firstOrNull() ?: selectedMonth.startOfWeek()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = keyline1)
            .pointerInput(firstDay) {
                var dragged = 0f
                detectHorizontalDragGestures(
                    onDragEnd = {
                        // A swipe to the left shows the next week, to the right the previous one.
                        if (dragged != 0f) onCalendarSwipe(firstDay.plusDays(if (dragged < 0) 7 else -7))
                        dragged = 0f
                    },
                ) { _, amount -> dragged += amount }
            },
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { onNavigateToCalendar(firstDay.plusDays(-7)) }, content = chevronLeftIcon)
            Text(
                modifier = Modifier.weight(1f),
                text = dateFormatter.format(selectedMonth, DateFormatter.DateFormat._JANUARY, true),
                textAlign = TextAlign.Center,
                style = virtuagymTypography.subtitle1.copy(fontWeight = FontWeight.Bold),
            )
            IconButton(onClick = { onNavigateToCalendar(firstDay.plusDays(7)) }, content = chevronRightIcon)
        }
        visibleDates.forEachIndexed { index, week ->
            WeekRow(week, selectedMonth, datesWithState.getOrNull(index)?.firstOrNull(), primaryColor, onDaySelected)
        }
    }
}
