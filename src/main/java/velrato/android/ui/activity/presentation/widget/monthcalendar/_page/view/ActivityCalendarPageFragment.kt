/*
 * Shows one month as a seven-column grid of day cells. onCreate injects the fragment and seeds the
 * selected day from calendarSetup. onViewCreated starts the presenter, which loads days into
 * showDays and answers taps with selectDay and the host's listener. onDestroyView stops the
 * presenter. calendarSetup and dayClickListener are plain fields the host sets, and calendarSetup
 * must be set before onCreate for the initial selection to show.
 */
package velrato.android.ui.activity.presentation.widget.monthcalendar._page.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.presentation.widget.bottomsheet.monthcalendar.MonthCalendarSetup
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.model.ActivityCalendarDayItem
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.presenter.ActivityCalendarPagePresenter
import velrato.android.virtuagym.data.injection.Injector
import java.util.Calendar
import javax.inject.Inject

/**
 * One month of the activity calendar (the month of the millis under [EXTRA_MONTH]): a grid of its
 * days, each marked when it has activities. The host hands in the [calendarSetup] (the selected day
 * and the days that can be picked) and the [dayClickListener].
 */
class ActivityCalendarPageFragment : Fragment(), ActivityCalendarPagePresenter.View {

    @Inject
    lateinit var presenter: ActivityCalendarPagePresenter

    @Inject
    lateinit var dateFormatter: DateFormatter

    @JvmField
    var calendarSetup: MonthCalendarSetup? = null

    @JvmField
    var dayClickListener: ActivityCalendarPagePresenter.DayClickListener? = null

    var selectedDay: Timestamp? = null
        private set

    val adapter = DayAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first: presenter and dateFormatter are lateinit and are read
        // afterwards.
        Injector.fragmentComponent(this).inject(this)
        // Normalised to start of day, so a selected timestamp at 15:30 still matches its day item.
        selectedDay = calendarSetup?.selectedTimestamp?.startOfDay()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            // Seven columns, one per weekday, line up with the leading empty cells the adapter
            // adds.
            layoutManager = GridLayoutManager(context, 7)
            adapter = this@ActivityCalendarPageFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's life rather than the fragment's, so a recreated view loads its days
        // again.
        presenter.start(this)
    }

    override fun onDestroyView() {
        presenter.stop()
        super.onDestroyView()
    }

    /**
     * requireArguments throws when the fragment was built without newInstance.
     */
    override fun getMonth(): Timestamp = Timestamp.fromMillis(requireArguments().getLong(EXTRA_MONTH))

    override fun showDays(items: List<ActivityCalendarDayItem>) {
        adapter.items = items
        // The whole grid is rebound because the leading cells depend on the first item.
        adapter.notifyDataSetChanged()
    }

    override fun getCalendarSetup(): MonthCalendarSetup? = calendarSetup

    override fun selectDay(timestamp: Timestamp) {
        selectedDay = timestamp.startOfDay()
        // Rebinds every cell, so the previously selected day also loses its bold and selected
        // state.
        adapter.notifyDataSetChanged()
    }

    override fun getDayClickListener(): ActivityCalendarPagePresenter.DayClickListener? = dayClickListener

    /** The days after empty cells up to the month's first weekday, counted from the locale's first day of the week. */
    inner class DayAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var items: List<ActivityCalendarDayItem> = emptyList()

        /**
         * Example: with Monday as the first day of the week (2) and a month starting on Thursday
         * (5), (5 - 2 + 7) % 7 = 3 empty cells. Adding 7 keeps the result non-negative when the
         * month's weekday number is lower than the locale's first day.
         */
        private val leadingCells: Int
            get() = items.firstOrNull()?.day?.toCalendar()?.let { (it.get(Calendar.DAY_OF_WEEK) - it.firstDayOfWeek + 7) % 7 } ?: 0

        /**
         * Nothing is shown until showDays delivers items; no trailing cells fill the last row.
         */
        override fun getItemCount() = if (items.isEmpty()) 0 else leadingCells + items.size

        override fun getItemViewType(position: Int) = if (position < leadingCells) EMPTY else DAY

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == EMPTY) object : RecyclerView.ViewHolder(Space(parent.context)) {}
            else ActivityCalendarDayViewHolder(parent).also { it.bus = presenter.activityCalendarPageBus }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder !is ActivityCalendarDayViewHolder) return
            // Subtracting the leading cells turns a grid position into a day index; empty cells
            // have already returned above.
            val item = items[position - leadingCells]
            // Without a setup every day is selectable. Without a selected day, no cell is shown as
            // selected.
            holder.bind(item, selectedDay?.isSameDay(item.day) == true, calendarSetup?.isSelectable(item.day) ?: true)
            // Each cell gets its full date as its content description, formatted with
            // DateFormatter.DateFormat._THURSDAY_1_JANUARY.
            holder.itemView.contentDescription = dateFormatter.format(item.day, DateFormatter.DateFormat._THURSDAY_1_JANUARY)
        }
    }

    companion object {
        const val EXTRA_MONTH = "extra_month"
        private const val EMPTY = 0
        private const val DAY = 1

        fun newInstance(month: Timestamp) = ActivityCalendarPageFragment().apply {
            // Any instant in the month works here, since the repository moves it to the 1st.
            arguments = bundleOf(EXTRA_MONTH to month.toMillis())
        }
    }
}
