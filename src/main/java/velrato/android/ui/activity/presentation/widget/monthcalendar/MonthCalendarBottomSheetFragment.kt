package velrato.android.ui.activity.presentation.widget.monthcalendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.widget.bottomsheet.monthcalendar.MonthCalendarSetup

/**
 * A month calendar in a bottom sheet, opened on [initialDate], its days marked when they have
 * activities; picking a day reports it (at the start of that day) and closes the sheet.
 */
class MonthCalendarBottomSheetFragment : BottomSheetDialogFragment() {

    private var initialDate: Timestamp = Timestamp.now()
    private var onDaySelected: (Timestamp) -> Unit = {}
    private var setup: MonthCalendarSetup? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MonthCalendarBottomSheetContent(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, the sheet has lost its date, setup and day callback, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        (view as MonthCalendarBottomSheetContent).initialize(setup ?: MonthCalendarSetup(initialDate), childFragmentManager) { day ->
            onDaySelected(day)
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
