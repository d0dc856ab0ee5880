/*
 * Maps pager positions to days and back around the middle page, which is today. getItem builds a
 * page fragment whose argument is the calendar's millis. getPosition offsets the middle by whole
 * days between today and the given day. getDay adds the offset from the middle, in days, to the
 * current time.
 */
package velrato.android.virtuagym.presentation.widget.calendar.view.daypager.view

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.widget.calendarviewpager.CalendarPagerAdapter
import velrato.android.virtuagym.presentation.navigation.Navigator
import java.util.Calendar
import kotlin.math.roundToInt

/** The calendar's day pager: a [CalendarDayPageFragment] a day, today on the middle page. */
class CalendarDayPagerAdapter(fragmentManager: FragmentManager) : CalendarPagerAdapter(fragmentManager) {

    override fun getInterval() = Interval.DAY

    /**
     * The page reads this argument back in its getDay.
     */
    override fun getItem(calendar: Calendar): Fragment =
        CalendarDayPageFragment().apply { arguments = bundleOf(Navigator.EXTRA_SELECTED_DATE to calendar.timeInMillis) }

    /** The page of [day]. */
    fun getPosition(day: Timestamp): Int =
        (count / 2.0f).roundToInt() + ((day.startOfDay().toMillis() - Timestamp.now().startOfDay().toMillis()) / DAY_MILLIS).roundToInt()

    /** The day page [position] shows. */
    fun getDay(position: Int): Timestamp =
        Timestamp.fromMillis(Calendar.getInstance().apply { add(getInterval().calendarField, position - (count / 2.0f).roundToInt()) }.timeInMillis)

    private companion object {
        // Milliseconds in a day, as a Double so the division keeps fractions before rounding. With
        // count 1001 the middle is round(500.5) = 501, and a day 172,800,000 ms ahead maps to 503.
        // A 23-hour day after a clock change gives 0.958, which still rounds to 1.
        const val DAY_MILLIS = 86_400_000.0
    }
}
