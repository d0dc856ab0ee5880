/*
 * Checks how ClubOpeningPeriodHandler turns weekly periods into today's opening line and into
 * grouped opening periods. The weekday numbers come from the device clock, so the checks hold on
 * whatever day the test runs.
 */
package velrato.android.common.domain.api.club

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel
import velrato.android.virtuagym.start.AppStart

/** Today's opening hours line of a club, worked out from its weekly opening periods. */
@RunWith(RobolectricTestRunner::class)
class ClubOpeningPeriodHandlerTest {

    private fun period(day: Int, start: String, end: String) =
        ClubOpeningPeriodJsonModel().apply { this.day = day; this.start = start; this.end = end }

    // Monday 1 to Sunday 7
    private val today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1
    /**
     * This is the next day in the same 1 to 7 numbering. Sunday gives today = (1 + 5) % 7 + 1 = 7,
     * and then otherDay = 7 % 7 + 1 = 1, so the week wraps and the two days never match.
     */
    private val otherDay = today % 7 + 1

    @Test
    fun todaysLineFollowsThePeriodsOfToday() {
        AppStart.application()
        // A period from 00:00 to 00:00 on today's day reads as open all day. The period on the
        // other day must not change today's line.
        val allDay = ClubOpeningPeriodHandler(listOf(period(otherDay, "08:00", "12:00"), period(today, "00:00", "00:00")))
        assertEquals("Open 24 hours today", allDay.openingHoursForToday)

        // Two periods on the same day are grouped into one opening period that holds two time
        // ranges.
        val split = ClubOpeningPeriodHandler(listOf(period(today, "00:00", "00:01"), period(today, "23:59", "00:00")))
        assertEquals(1, split.openingPeriods.size)
        assertEquals(2, split.openingPeriods[0].validTimeRanges.size)

        assertEquals("Closed", ClubOpeningPeriodHandler(listOf(period(otherDay, "08:00", "12:00"))).openingHoursForToday)
        // A null list gives an empty line, not "Closed".
        assertEquals("", ClubOpeningPeriodHandler(null).openingHoursForToday)
    }
}
