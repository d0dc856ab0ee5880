/*
 * Builds a WeekPager in a FragmentActivity with an empty attribute set and drives it through its
 * public calls. The first test taps the last day of the shown week and expects exactly one date
 * callback for that day. It then selects a date two weeks ahead and expects the ViewPager2 two
 * pages past centerOffset. The second test uses dates one day over either week boundary. This
 * shows a date less than seven days away still moves the pager by one page.
 */
package velrato.android.virtuagym.presentation.widget.weekpager

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The week pager reports a tapped day and pages to the week of a date chosen outside the shown one. */
@RunWith(RobolectricTestRunner::class)
class WeekPagerTest {

    @Test
    fun reportsTheTappedDayAndPagesToAnotherWeek() {
        AppStart.application()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = WeekPager(host, Robolectric.buildAttributeSet().build())
        host.setContentView(pager)
        // Lets ViewPager2 attach its first page fragments, so getFragmentAt can find the current
        // one.
        shadowOf(Looper.getMainLooper()).idle()
        val changed = mutableListOf<Timestamp>()
        // The listener is set only after setup has settled, so changed records only what the tap
        // causes. single() fails on zero or several calls.
        pager.onDateChangeListener = object : WeekPager.DateChangedListener {
            override fun onDateChanged(timestamp: Timestamp) { changed.add(timestamp) }
            override fun onWeekChanged(week: Int) {}
        }

        val week = pager.findViewById<ViewPager2>(R.id.view_pager)!!
        val days = WeekPager.getFragmentAt(pager, week.currentItem)!!.binding.itemContainer
        // One child per weekday, so index 6 below is the last day of the week.
        assertEquals(7, days.childCount)
        val lastDay = days.getChildAt(6) as WeekPagerDayView
        lastDay.findViewById<View>(R.id.day_container)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(changed.single().isSameDay(lastDay.dayTimestamp))

        // Fourteen days from today always falls two weeks later, whatever today's weekday. The
        // expected page is therefore centerOffset + 2, counted from the starting page.
        val inTwoWeeks = Timestamp.smartDate().plusDays(14)
        pager.selectDate(inTwoWeeks)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals((week.adapter as WeekPager.Adapter).centerOffset + 2, week.currentItem)
        assertTrue(pager.currentSelectedDay.isSameDay(inTwoWeeks))
    }

    @Test
    fun pagesToTheNextAndTheLastWeekForADayLessThanAWeekAway() {
        AppStart.application()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = WeekPager(host, Robolectric.buildAttributeSet().build())
        host.setContentView(pager)
        shadowOf(Looper.getMainLooper()).idle()
        val week = pager.findViewById<ViewPager2>(R.id.view_pager)!!
        // The pager starts on centerOffset, the page for the current week; both expectations below
        // are counted from it.
        val center = (week.adapter as WeekPager.Adapter).centerOffset

        // The first day of next week and the last day of last week, whatever day today is.
        pager.selectDate(Timestamp.smartDate().startOfWeek().plusDays(7))
        shadowOf(Looper.getMainLooper()).idle()
        // Start of week plus 7 is next week's first day, so the pager moves one page forward.
        // Start of week minus 1 is last week's last day, so it moves one page back.
        assertEquals(center + 1, week.currentItem)
        pager.selectDate(Timestamp.smartDate().startOfWeek().plusDays(-1))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(center - 1, week.currentItem)
    }
}
