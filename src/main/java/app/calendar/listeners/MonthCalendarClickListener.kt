/*
 * Routes clicks on the month calendar bottom sheet by clickType: 0 notifies the sheet's listener
 * if one is set, 1 shows the previous month, and any other value shows the next month.
 */
package app.calendar.listeners

import android.view.View

import velrato.android.common.presentation.widget.bottomsheet.monthcalendar.MonthCalendarBottomSheetContent

class MonthCalendarClickListener(val sheet: MonthCalendarBottomSheetContent, val clickType: Int): View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                sheet.listener?.onActionClicked()
            }
            1 -> {
                MonthCalendarBottomSheetContent.showPreviousMonth(sheet)
            }
            else -> {
                MonthCalendarBottomSheetContent.showNextMonth(sheet)
            }
        }
    }
}
