/*
 * Draws a swipeable month calendar: each pager page turns one list of loaded days into a row of
 * weekday names followed by one row per week. Paging to either end asks the caller to load another
 * month around currentDate. The pages come from loadedDates, and any week states for a page come
 * from calendarWeekStates at the same index.
 */
package velrato.android.compose.calendar

import android.text.format.DateUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import velrato.android.common.data.unit.Timestamp
import velrato.android.compose.theme.VirtuagymTypographyNew
import velrato.android.virtuagym.pro.gymnasium.R

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MonthViewCalendar(
    loadedDates: List<List<Timestamp>>,
    calendarWeekStates: List<List<CalendarWeekState>>,
    pagerState: PagerState,
    initialPage: Int,
    currentDate: Timestamp,
    highlightedDate: Long,
    loadNextMonth: (Timestamp) -> Unit,
    loadPreviousMonth: (Timestamp) -> Unit,
    onDayClicked: (Timestamp) -> Unit,
) {
    // Integer division drops the remainder, so on a 411dp-wide screen each cell is 58dp and the
    // seven cells fill 406dp.
    val dayWidth = LocalConfiguration.current.screenWidthDp / 7

    // Both load callbacks always pass currentDate rather than a date taken from the page being
    // shown.
    CalendarPager(
        loadedDates = loadedDates,
        pagerState = pagerState,
        pageCount = pagerState.pageCount,
        loadNextDates = { loadNextMonth(currentDate) },
        loadPrevDates = { loadPreviousMonth(currentDate) }
    ) {
        // Days of the page split into rows of seven
        val pageWeeks = loadedDates[it].chunked(7)
        // The middle position is half the size of the list at index 1, so loadedDates needs at
        // least two lists; for 42 days that is index 21.
        val selectedDayOfMonth = loadedDates[it][loadedDates[1].size / 2].firstDayOfMonth
        // A page with no week states gets null, and every week row then falls back to the raw
        // timestamps.
        val pageWeekStates = calendarWeekStates.getOrNull(it)
        // Number of leading weeks that have no matching week state
        val dayCount = pageWeeks.size - (pageWeekStates?.size ?: 0)

        FlowRow(Modifier.height(365.dp)) {
            Column(verticalArrangement = Arrangement.Top) {
                //Title
                Row(horizontalArrangement = Arrangement.Start, modifier = Modifier.fillMaxWidth()) {
                    // The header takes its weekday order from the page's first week, so it follows
                    // however the loaded days begin.
                    pageWeeks.first().forEach { timestamp ->
                        val dayNameFull = DateUtils.getDayOfWeekString(
                            timestamp.getDayOfWeek(),
                            DateUtils.LENGTH_LONG
                        )
                        Text(
                            text = dayNameFull.substring(0, 2),
                            modifier = Modifier.width(dayWidth.dp),
                            color = colorResource(id = R.color.fg_text_secondary),
                            fontSize = VirtuagymTypographyNew.subtitle2.fontSize,
                            textAlign = TextAlign.Center
                        )
                    }
                }

                //Weeks
                pageWeeks.forEachIndexed { weekPosition, timestamps ->
                    val weekDays = pageWeekStates?.getOrNull(weekPosition - dayCount)?.weekDays ?: timestamps
                    // Week states line up with the last weeks of the page: with 6 weeks and 4
                    // states, weeks 0 and 1 look up indexes -2 and -1, get null and use the raw
                    // days.
                    val calendarWeekState = pageWeekStates?.getOrNull(weekPosition - dayCount)
                    WeekRow(
                        weekDays, selectedDayOfMonth, calendarWeekState, Color(highlightedDate), onDayClicked
                    )
                }
            }
        }
    }
}
