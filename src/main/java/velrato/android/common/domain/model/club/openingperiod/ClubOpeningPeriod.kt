package velrato.android.common.domain.model.club.openingperiod

import java.util.Calendar

/**
 * The opening time ranges of a club on one day of the week (Monday 1 to Sunday 7), in ascending
 * order.
 */
class ClubOpeningPeriod(val day: Int, start: String, end: String) {

    val validTimeRanges: MutableList<TimeRange> = mutableListOf(TimeRange(start, end))

    /** Open the whole day: one range from 00:00 to the end of the day. */
    val is24hours: Boolean
        get() = validTimeRanges.any { it.startTime == "00:00" && (it.endTime == "00:00" || it.endTime == "24:00") }

    /**
     * A range of today from the start to the end time ("HH:mm"); an end at or before the start
     * (such as "00:00") lies on the next day.
     */
    class TimeRange(val startTime: String, val endTime: String) {
        val start: Calendar = today(startTime)
        val end: Calendar = today(endTime).apply { if (!after(start)) add(Calendar.DAY_OF_MONTH, 1) }

        private fun today(time: String): Calendar {
            val parts = time.split(":")
            return Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                add(Calendar.HOUR_OF_DAY, parts[0].toInt())
                add(Calendar.MINUTE, parts.getOrNull(1)?.toInt() ?: 0)
            }
        }
    }
}
