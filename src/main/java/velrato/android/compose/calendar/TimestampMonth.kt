package velrato.android.compose.calendar

import velrato.android.common.data.unit.Timestamp
import java.util.Calendar

/** Start of the first day of this timestamp's month. */
val Timestamp.firstDayOfMonth: Timestamp
    get() = Timestamp.fromCalendar(startOfDay().toCalendar().apply { set(Calendar.DAY_OF_MONTH, 1) })

/** Last millisecond of this timestamp's month. */
val Timestamp.lastDayOfMonth: Timestamp
    get() = Timestamp.fromCalendar(
        startOfDay().toCalendar().apply { set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH)) }
    ).endOfDay()

/** Day of the month, 1 to 31. */
val Timestamp.dayOfMonth: Int
    get() = toCalendar().get(Calendar.DAY_OF_MONTH)
