package velrato.android.common.presentation.widget.bottomsheet.monthcalendar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.calendar.listeners.MonthCalendarClickListener
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.pro.gymnasium.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The content of a month calendar sheet: the month's name between previous/next arrows, a grid of
 * its days (days outside the setup's range can't be tapped) and, when the setup asks for buttons,
 * an action button that hands over the marked day.
 */
class MonthCalendarBottomSheetContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface Listener {
        fun onActionClicked()
    }

    var listener: Listener? = null

    var setup = MonthCalendarSetup(Timestamp.now())
        private set

    /** The marked day (start of day). */
    var selectedDay: Timestamp = Timestamp.now().startOfDay()
        private set

    /** The first day of the month shown. */
    private val displayedMonth: Calendar = Calendar.getInstance()

    private var callback: (Timestamp) -> Unit = {}

    private val monthTitle = TextView(context).apply {
        gravity = Gravity.CENTER
        setTypeface(typeface, Typeface.BOLD)
    }
    private val previousMonth = TextView(context).apply { text = "‹"; gravity = Gravity.CENTER }
    private val nextMonth = TextView(context).apply { text = "›"; gravity = Gravity.CENTER }
    private val dayGrid = GridLayout(context).apply { columnCount = 7 }
    private val actionButton = Button(context).apply { setText(R.string.select) }

    init {
        orientation = VERTICAL
        addView(LinearLayout(context).apply {
            addView(previousMonth, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(monthTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 5f))
            addView(nextMonth, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        })
        addView(dayGrid)
        addView(actionButton)
        actionButton.setOnClickListener(MonthCalendarClickListener(this, 0))
        previousMonth.setOnClickListener(MonthCalendarClickListener(this, 1))
        nextMonth.setOnClickListener(MonthCalendarClickListener(this, 2))
    }

    /**
     * Opens the calendar on the setup's month with its day marked; [callback] gets the picked day.
     * The sheet lives as long as the screen of [lifecycle]; its days are plain views, so
     * [supportFragmentManager] hosts nothing.
     */
    fun initialize(
        setup: MonthCalendarSetup,
        lifecycle: Lifecycle,
        supportFragmentManager: FragmentManager,
        callback: (Timestamp) -> Unit
    ) {
        this.setup = setup
        this.callback = callback
        selectedDay = setup.selectedTimestamp.startOfDay()
        displayedMonth.timeInMillis = setup.displayedMonthTimestamp.toMillis()
        displayedMonth.set(Calendar.DAY_OF_MONTH, 1)
        listener = object : Listener {
            override fun onActionClicked() = callback(selectedDay)
        }
        actionButton.visibility = if (setup.showButtons) VISIBLE else GONE
        showMonth()
    }

    private fun showMonth() {
        monthTitle.text = SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(displayedMonth.time)
        dayGrid.removeAllViews()
        val day = displayedMonth.clone() as Calendar
        // Empty cells up to the month's first weekday, counted from the locale's first day of the week.
        val leadingCells = (day.get(Calendar.DAY_OF_WEEK) - day.firstDayOfWeek + 7) % 7
        repeat(leadingCells) { dayGrid.addView(TextView(context)) }
        val month = day.get(Calendar.MONTH)
        while (day.get(Calendar.MONTH) == month) {
            dayGrid.addView(dayCell(Timestamp.fromCalendar(day).startOfDay(), day.get(Calendar.DAY_OF_MONTH)))
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
    }

    private fun dayCell(date: Timestamp, dayOfMonth: Int) = TextView(context).apply {
        text = dayOfMonth.toString()
        gravity = Gravity.CENTER
        isEnabled = setup.isSelectable(date)
        isSelected = date.isSameDay(selectedDay)
        if (isSelected) setTypeface(typeface, Typeface.BOLD)
        setOnClickListener { pick(date) }
    }

    private fun pick(date: Timestamp) {
        selectedDay = date
        if (setup.showButtons) showMonth() else callback(date)
    }

    companion object {
        fun showPreviousMonth(sheet: MonthCalendarBottomSheetContent) {
            sheet.displayedMonth.add(Calendar.MONTH, -1)
            sheet.showMonth()
        }

        fun showNextMonth(sheet: MonthCalendarBottomSheetContent) {
            sheet.displayedMonth.add(Calendar.MONTH, 1)
            sheet.showMonth()
        }
    }
}
