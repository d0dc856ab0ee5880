/*
 * Builds its arrow-and-title row and its page slot in code. initialize supplies the setup, the
 * fragment manager and the day callback, and each arrow click then moves a first-of-month calendar
 * by one month and swaps in a new page fragment. Before initialize runs, the arrows still change
 * the title, but no page is committed.
 */
package velrato.android.ui.activity.presentation.widget.monthcalendar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.widget.bottomsheet.monthcalendar.MonthCalendarSetup
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.presenter.ActivityCalendarPagePresenter
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarPageFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The content of the workout month calendar sheet: the month's name between previous/next arrows
 * above the month's [ActivityCalendarPageFragment], which marks the days with activities.
 */
class MonthCalendarBottomSheetContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** The first day of the month shown. */
    private val displayedMonth: Calendar = Calendar.getInstance()

    /**
     * All three stay null until initialize, and showMonth passes them on to each new page.
     */
    private var setup: MonthCalendarSetup? = null
    private var fragmentManager: FragmentManager? = null
    private var dayClickListener: ActivityCalendarPagePresenter.DayClickListener? = null

    private val monthTitle = TextView(context).apply {
        gravity = Gravity.CENTER
        setTypeface(typeface, Typeface.BOLD)
    }
    private val previousMonth = TextView(context).apply { text = "‹"; gravity = Gravity.CENTER }
    private val nextMonth = TextView(context).apply { text = "›"; gravity = Gravity.CENTER }
    /**
     * The fragment transaction replaces into this container by id, so an id is generated for this
     * view, which is built in code.
     */
    private val pageContainer = FrameLayout(context).apply { id = generateViewId() }

    init {
        orientation = VERTICAL
        addView(LinearLayout(context).apply {
            addView(previousMonth, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            // Weights of 1, 5 and 1 give the title five sevenths of the row and each arrow one
            // seventh.
            addView(monthTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 5f))
            addView(nextMonth, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        })
        addView(pageContainer)
        previousMonth.setOnClickListener { showMonth(-1) }
        nextMonth.setOnClickListener { showMonth(1) }
    }

    /** Opens on the setup's displayed month; the page of each month shown is hosted by [fragmentManager]. */
    fun initialize(setup: MonthCalendarSetup, fragmentManager: FragmentManager, onDayClicked: (Timestamp) -> Unit) {
        this.setup = setup
        this.fragmentManager = fragmentManager
        dayClickListener = object : ActivityCalendarPagePresenter.DayClickListener {
            override fun onDayClicked(timestamp: Timestamp) = onDayClicked(timestamp)
        }
        displayedMonth.timeInMillis = setup.displayedMonthTimestamp.toMillis()
        // Pinning day 1 gives each page its month's first day, and month steps never clamp: from
        // the 31st, adding one month would land on the last day of a shorter month.
        displayedMonth.set(Calendar.DAY_OF_MONTH, 1)
        showMonth(0)
    }

    private fun showMonth(monthsToAdd: Int) {
        displayedMonth.add(Calendar.MONTH, monthsToAdd)
        // LLLL is the stand-alone month name, the form used for a month shown without a day.
        monthTitle.text = SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(displayedMonth.time)
        val page = ActivityCalendarPageFragment.newInstance(Timestamp.fromCalendar(displayedMonth))
        page.calendarSetup = setup
        page.dayClickListener = dayClickListener
        // Each step creates a fresh fragment that replaces the previous one. commit is scheduled
        // rather than run at once, and while fragmentManager is null the chain does nothing.
        fragmentManager?.beginTransaction()?.replace(pageContainer.id, page)?.commit()
    }
}
