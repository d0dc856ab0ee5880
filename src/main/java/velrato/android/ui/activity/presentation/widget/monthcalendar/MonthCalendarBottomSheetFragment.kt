package velrato.android.ui.activity.presentation.widget.monthcalendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.widget.bottomsheet.monthcalendar.MonthCalendarSetup
import java.util.Calendar

/**
 * A month calendar in a bottom sheet, opened on [initialDate]; picking a day reports it (at the
 * start of that day) and closes the sheet.
 */
class MonthCalendarBottomSheetFragment : BottomSheetDialogFragment() {

    private var initialDate: Timestamp = Timestamp.now()
    private var onDaySelected: (Timestamp) -> Unit = {}
    private var setup: MonthCalendarSetup? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CalendarView(requireContext()).apply {
            setup?.firstSelectableDay?.let { minDate = it.toMillis() }
            setup?.maxDateTimestamp?.let { maxDate = it.toMillis() }
            date = initialDate.toMillis()
            setOnDateChangeListener { _, year, month, dayOfMonth ->
                val day = Calendar.getInstance().apply {
                    clear()
                    set(year, month, dayOfMonth)
                }
                onDaySelected(Timestamp.fromCalendar(day))
                dismiss()
            }
        }

    companion object {
        fun newInstance(initialDate: Timestamp, onDaySelected: (Timestamp) -> Unit) =
            MonthCalendarBottomSheetFragment().apply {
                this.initialDate = initialDate
                this.onDaySelected = onDaySelected
            }

        /** Opens on the setup's displayed month; days outside the setup's bounds cannot be picked. */
        fun newInstance(setup: MonthCalendarSetup, onDaySelected: (Timestamp) -> Unit) =
            newInstance(setup.displayedMonthTimestamp, onDaySelected).apply { this.setup = setup }
    }
}
