package velrato.android.common.presentation.widget.calendarviewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * Pages of a calendar; subclasses hand in their fragment manager and supply the interval.
 */
abstract class CalendarPagerAdapter protected constructor(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    companion object {
        const val PAGE_COUNT = 1000
    }

    override fun getCount(): Int {
        return PAGE_COUNT
    }

    override fun getItem(position: Int): Fragment {
        // With PAGE_COUNT 1000 the anchor is page 500, so paging 500 steps either way stays in
        // range.
        val anchorCalendarPosition = (count / 2.0f).roundToInt()
        return getItem(Calendar.getInstance().apply { add(getInterval().calendarField, position - anchorCalendarPosition) })
    }

    /** The page of the interval that holds [calendar]; the anchor page holds now. */
    abstract fun getItem(calendar: Calendar): Fragment

    /**
     * Returning POSITION_NONE makes every page get recreated whenever notifyDataSetChanged is
     * called.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    abstract fun getInterval(): Interval

    /**
     * Each value maps to the java.util.Calendar field that one page steps by.
     */
    enum class Interval(val calendarField: Int) {
        DAY(Calendar.DAY_OF_YEAR),
        WEEK(Calendar.WEEK_OF_YEAR),
        MONTH(Calendar.MONTH),
        YEAR(Calendar.YEAR)
    }
}
