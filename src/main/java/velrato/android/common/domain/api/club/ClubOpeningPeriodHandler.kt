package velrato.android.common.domain.api.club

import android.content.res.Resources
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel
import velrato.android.common.domain.model.club.openingperiod.ClubOpeningPeriod
import velrato.android.virtuagym.pro.gymnasium.R
import java.util.Calendar
import java.util.Locale

/**
 * Handler that uses the opening period API to show the opening hours for today.
 */
class ClubOpeningPeriodHandler(openingPeriodJsonModels: List<ClubOpeningPeriodJsonModel>?) {
    /**
     * List of the week's opening periods.
     */
    val openingPeriods: MutableList<ClubOpeningPeriod> = ArrayList()

    private val resources: Resources = VelratoAppBase.instance.resources

    /**
     * @return the opening hours for today as a nicely formatted string.
     */
    val openingHoursForToday: String get() {
        // An empty string, not "closed", so that a club with no data shows nothing.
        if (openingPeriods.isEmpty()) return ""

        val calendar = Calendar.getInstance()

        // Calculate what day it is, with Monday as 1 and Sunday as 7.
        var day = calendar.get(Calendar.DAY_OF_WEEK)
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7. For example, Monday (2) becomes 1
        // and Sunday (1) becomes 7.
        if (day != Calendar.SUNDAY) day--
        else day = 7

        // Go through all time ranges and find the first one where we're before that time.
        // Then we can say that we're open until that time, or after the end time of the previous time range.
        for (range in openingPeriods) {
            if (range.day == day) {
                if (range.is24hours) return resources.getString(R.string.clubinfo_today_opening_hours_24h)

                val ranges = range.validTimeRanges
                val now = Calendar.getInstance()
                for (timeRange in ranges) {
                    // The start check must come before the end check, so a time before this range
                    // reads as "open at" and not "open till". This relies on the ranges being in
                    // ascending order.
                    if (now.before(timeRange.start)) {
                        return openAt(timeRange.start)
                    }
                    if (now.before(timeRange.end)) {
                        return openTil(timeRange.end)
                    }
                }

                // Every range of today has already ended, so the last range's end is reported.
                return closedSince(ranges[ranges.size - 1].end)
            }
        }

        // This is reached when periods exist but none of them is for today.
        return resources.getString(R.string.closed)
    }

    init {
        // A null list leaves openingPeriods empty.
        openingPeriodJsonModels?.forEachIndexed { index, it ->
            val day = it.day
            val startDate = it.start
            val endDate = it.end

            when {
                index == 0 -> {
                    // First one, so no need to check if we should add it to the previous day.
                    openingPeriods.add(ClubOpeningPeriod(day, startDate, endDate))
                }
                // Entries for one day are merged only when they follow each other. If the same day
                // comes back later, it gets a second period, and the getter only ever reads the
                // first one.
                day == openingPeriods[openingPeriods.size - 1].day -> {
                    openingPeriods[openingPeriods.size - 1].validTimeRanges.add(ClubOpeningPeriod.TimeRange(startDate, endDate))
                }
                else -> {
                    // It is a new day, so we can create a new entry.
                    openingPeriods.add(ClubOpeningPeriod(day, startDate, endDate))
                }
            }
        }
    }

    private fun openAt(calendar: Calendar): String {
        val description = resources.getString(R.string.open_at)
        return formatOpeningHours(description, calendar)
    }

    private fun openTil(calendar: Calendar): String {
        val description = resources.getString(R.string.open_till)
        return formatOpeningHours(description, calendar).fixEnd()
    }

    private fun String.fixEnd(): String {
        // An end time of 00:00 is shown as 24:00, so it reads as the end of the day.
        val skip = "00:00"
        // Only a string that ends in 00:00 is changed. In 12-hour format it ends in AM or PM, so
        // midnight stays 12:00 AM.
        return if (this.endsWith(skip)) this.replace(skip, "24:00") else this
    }

    private fun closedSince(calendar: Calendar): String {
        val description = resources.getString(R.string.closed_since)
        return formatOpeningHours(description, calendar)
    }

    // Formats a string like "Open at 10:00 AM" or "Open till 23:15".
    private fun formatOpeningHours(description: String, calendar: Calendar): String {
        return if (android.text.format.DateFormat.is24HourFormat(VelratoAppBase.instance)) {
            String.format(
                Locale.ENGLISH, "%s %02d:%02d",
                description, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
        } else {  // For the 12 hour format we add the AM or PM at the end.
            val hour = calendar.get(Calendar.HOUR)
            String.format(
                Locale.ENGLISH, "%s %02d:%02d %s",
                description, if (hour == 0) 12 else hour, calendar.get(Calendar.MINUTE), if (calendar.get(Calendar.AM_PM) == Calendar.PM) "PM" else "AM")
        }
    }

    /**
     * Checks if this club had defined opening periods.
     */
    fun hasOpeningPeriods(): Boolean {
        return openingPeriods.size != 0
    }
}
