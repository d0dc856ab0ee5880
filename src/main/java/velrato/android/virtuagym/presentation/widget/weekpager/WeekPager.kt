/*
 * Shows a horizontally paged strip of weeks, one fragment per week, and tracks which day is
 * selected across pages. The adapter builds each week fragment from its page position, where page
 * centerOffset is the current week, and the pager starts on the selected day's week. Page changes,
 * day taps and the public select methods all update currentSelectedDay and reach the shown
 * fragment through the activity's fragment manager. The host context must be a FragmentActivity,
 * since the adapter and the fragment lookups cast it.
 */
package velrato.android.virtuagym.presentation.widget.weekpager

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.domain.extensions.getCurrentFragment
import velrato.android.virtuagym.domain.extensions.getFragment
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.WidgetWeekPagerBinding
import java.util.Calendar
import kotlin.LazyThreadSafetyMode

class WeekPager(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    /**
     * First accessed in init; the layout is inflated unattached, added as this view's only child,
     * and the binding is built by hand, throwing if view_pager is absent.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.widget_week_pager, this, false)
        addView(rootView)

        val viewPager = ViewBindings.findChildViewById<ViewPager2>(rootView, R.id.view_pager)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.view_pager))
        WidgetWeekPagerBinding(rootView as LinearLayout, viewPager)
    }

    private lateinit var weekAdapter: Adapter
    var onDateChangeListener: DateChangedListener? = null
    var currentSelectedDay: Timestamp = Timestamp.smartDate()
    /**
     * Becomes true once indicator states are set and is passed to every week fragment created
     * afterwards.
     */
    private var usesIndicators = false

    init {
        currentSelectedDay = Timestamp.smartDate()
        binding.viewPager.apply {
            weekAdapter = Adapter()
            // For example, a date in next week gives 20000 + 1 = 20001.
            val page = weekAdapter.centerOffset + weekOffset(currentSelectedDay)
            adapter = weekAdapter
            offscreenPageLimit = 1
            setCurrentItem(page, false)
            registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // If the new page's fragment is not found, the selection stays as it was and
                    // only the week callback below runs.
                    getFragmentAt(this@WeekPager, position)?.apply {
                        // Keep the same weekday selected in the newly shown week
                        val timestamp = currentSelectedDay.dayOfWeek()
                        val newSelectedDay = binding.itemContainer.children.find {
                            (it as WeekPagerDayView).dayTimestamp.dayOfWeek() == timestamp
                        }?.let { (it as WeekPagerDayView)}?.dayTimestamp
                        if (newSelectedDay != null) {
                            this@WeekPager.currentSelectedDay = newSelectedDay
                            selectDay(newSelectedDay)
                        }
                    }
                    // Computed from currentSelectedDay rather than from position, so it reports
                    // that day's week offset from the current week.
                    onDateChangeListener?.onWeekChanged(weekOffset(currentSelectedDay.withoutTime()))
                }
            })
        }
    }

    /**
     * Returns null when no fragment is found for the current page; every caller then skips its
     * fragment update.
     */
    private fun getSelectedWeekFragment(): WeekPagerFragment? {
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        return binding.viewPager.getCurrentFragment(fragmentManager) as WeekPagerFragment?
    }

    /**
     * If the shown week lacks the date, scrolls to that date's week, which also fires
     * onPageSelected; with no current fragment only currentSelectedDay changes.
     */
    fun selectDate(date: Timestamp) {
        currentSelectedDay = date
        getSelectedWeekFragment()?.apply {
            val hasDay = dayTimestampList!!.find { Timestamp.fromMillis(it).isSameDay(date) }
            if(hasDay == null) {
                currentSelectedDay = date
                weekAdapter.centerOffset.let {
                    // For example, a date three weeks ahead gives page 20003.
                    val pageToGo = it + weekOffset(date)
                    this@WeekPager.binding.viewPager.setCurrentItem(pageToGo, true)
                }
            }
            updateSelectedDay(date)
        }

    }


    fun updateSelectedDay(date: Timestamp) {
        currentSelectedDay = date
        getSelectedWeekFragment()?.apply {
            selectDay(date)
        }
    }

    /**
     * Keys are start-of-day millis, and days missing from the map get INVISIBLE; only the shown
     * fragment is updated now.
     */
    fun setWeekDayIndicatorStates(weekDayIndicatorStates: Map<Long, WeekPagerDayView.WeekDayIndicatorState>) {
        usesIndicators = true
        getSelectedWeekFragment()?.apply {
            binding.itemContainer.children.forEach {
                val weekPagerDayView = it as WeekPagerDayView
                val weekDayIndicatorState = weekDayIndicatorStates[weekPagerDayView.dayTimestamp.startOfDay().toMillis()] ?: WeekPagerDayView.WeekDayIndicatorState.INVISIBLE
                weekPagerDayView.setIndicatorState(weekDayIndicatorState)
            }
        }
    }

    inner class Adapter: FragmentStateAdapter(this@WeekPager.context as FragmentActivity) {

        // Page of the current week, in the middle of all pages
        val centerOffset = 20000

        override fun createFragment(position: Int): Fragment {
            // For example, position 19998 gives offset -2, two weeks before the current one.
            val offset = (position - centerOffset)
            val firstCalendarDayOfWeek = Timestamp.toCalendar(Timestamp.smartDate()).firstDayOfWeek
            val dayCalendar = Calendar.getInstance()
            val timestampList = mutableListOf<Long>()
            // Calendar.getInstance is lenient by default, so a WEEK_OF_MONTH outside its range
            // rolls into neighbouring months.
            dayCalendar.set(Calendar.WEEK_OF_MONTH, dayCalendar.get(Calendar.WEEK_OF_MONTH) + offset)
            // Keeps the current time of day; with Monday (2) as first day the last value is 8,
            // which lenient Calendar resolves to the Sunday after Saturday.
            repeat(7) {
                dayCalendar.set(Calendar.DAY_OF_WEEK, (firstCalendarDayOfWeek + it))
                timestampList.add(dayCalendar.timeInMillis)
            }

            // Captured at creation, so a page shows the selection as it was when built.
            val selectedDay = this@WeekPager.currentSelectedDay.toMillis()
            val usesIndicators = this@WeekPager.usesIndicators

            return WeekPagerFragment().apply {
                arguments = Bundle().apply {
                    putLongArray("extra_timestamps", timestampList.toLongArray())
                    putLong("extra_selected_day_millis", selectedDay)
                    putBoolean("extra_uses_indicators", usesIndicators)
                }
                listener = object : WeekPagerFragment.Listener {
                    override fun onDaySelected(dayTimestamp: Timestamp) {
                        this@WeekPager.currentSelectedDay = dayTimestamp
                        onDateChangeListener?.onDateChanged(dayTimestamp)
                    }
                }
            }
        }

        /**
         * With the current week at 20000, this leaves about 20000 weeks each way.
         */
        override fun getItemCount(): Int {
            return 40000
        }
    }

    interface DateChangedListener {
        fun onDateChanged(timestamp: Timestamp)
        fun onWeekChanged(week: Int)
    }

    companion object {
        /**
         * Whatever the fragment manager returns for that position is cast to WeekPagerFragment;
         * null stays null.
         */
        fun getFragmentAt(viewPager: WeekPager, position: Int): WeekPagerFragment? {
            val fragmentManager = (viewPager.context as FragmentActivity).supportFragmentManager
            return viewPager.binding.viewPager.getFragment(fragmentManager, position) as WeekPagerFragment?
        }

        fun weekOffset(compareTimestamp: Timestamp): Int {
            if (compareTimestamp.isCurrentWeek()) {
                return 0
            } else {
                // Whole days from the first day of the current week to the date, divided by 7 and
                // rounded down, so any day of next week gives 1 and any day of last week gives -1.
                return Math.floorDiv(Timestamp.smartDate().startOfWeek().daysUntil(compareTimestamp.toDay()), 7)
            }
        }
    }

}
