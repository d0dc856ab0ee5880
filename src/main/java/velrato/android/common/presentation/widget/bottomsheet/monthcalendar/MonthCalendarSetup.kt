package velrato.android.common.presentation.widget.bottomsheet.monthcalendar

import velrato.android.common.data.unit.Timestamp

/**
 * What a month calendar opens on: the picked day, the month shown first, and the days that can
 * be picked (from [minDateTimestamp] plus [numberOfDaysToSkip] days up to [maxDateTimestamp]; no
 * bound when null). With [showButtons] a tapped day is only marked and the action button hands it
 * over; without, a tap hands it over at once.
 */
class MonthCalendarSetup(
    val selectedTimestamp: Timestamp,
    val displayedMonthTimestamp: Timestamp = selectedTimestamp,
    val minDateTimestamp: Timestamp? = null,
    val maxDateTimestamp: Timestamp? = null,
    val numberOfDaysToSkip: Int = 0
) {
    var showButtons = false

    /** Whether a tapped day of an activity calendar page is marked before it is reported. */
    var selectDayOnClick = true

    constructor(selectedDate: Timestamp, minDate: Timestamp?, numberOfDaysToSkip: Int) : this(
        selectedTimestamp = selectedDate,
        minDateTimestamp = minDate,
        numberOfDaysToSkip = numberOfDaysToSkip
    )

    /** The first day that can be picked, or null when there is no lower bound. */
    val firstSelectableDay: Timestamp?
        get() = minDateTimestamp?.startOfDay()?.plusDays(numberOfDaysToSkip)

    fun isSelectable(day: Timestamp): Boolean {
        val first = firstSelectableDay
        val last = maxDateTimestamp
        return (first == null || !day.isBefore(first)) && (last == null || !day.startOfDay().isAfter(last.startOfDay()))
    }
}
