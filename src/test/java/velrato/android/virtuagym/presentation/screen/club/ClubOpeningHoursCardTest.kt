/*
 * Renders a club's opening hours card inside a bare activity and reads back the weekday and hours
 * text of each row. The periods pass through ClubOpeningPeriodHandler before reaching the card
 * through setData, as the card's data would. The test checks three things: two ranges on one day
 * share a row, days without a period read "Closed", and the closing note is appended as an extra
 * row after the seven days.
 */
package velrato.android.virtuagym.presentation.screen.club

import android.provider.Settings
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import velrato.android.common.domain.api.club.ClubOpeningPeriodHandler
import velrato.android.common.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel
import velrato.android.virtuagym.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursCard
import velrato.android.virtuagym.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class ClubOpeningHoursCardTest {

    /**
     * Builds one opening period. The day number follows the assertions below, where 1 is Monday
     * and 3 is Wednesday, and the times are kept as "HH:mm" strings.
     */
    private fun period(day: Int, start: String, end: String) =
        ClubOpeningPeriodJsonModel().apply { this.day = day; this.start = start; this.end = end }

    @Test
    fun theWeekIsListedWithEachDaysRangesAndClosedDays() {
        AppStart.application()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val card = ClubOpeninghoursCard(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(card)
        // The expected times are in 24-hour form. This system setting picks that form, and it is
        // put before setData so that the rows are filled under it.
        Settings.System.putString(activity.contentResolver, Settings.System.TIME_12_24, "24")
        val periods = ClubOpeningPeriodHandler(listOf(
                period(1, "07:00", "12:00"), period(1, "14:00", "22:00"), period(3, "09:00", "17:30"))).openingPeriods

        card.setData(ClubOpeninghoursItem(periods, "Closed on public holidays"))

        val rows = card.findViewById<LinearLayout>(R.id.club_opening_hours)!!
        val texts = (0 until rows.childCount).map { rows.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.week_day)!!.text.toString() to it.findViewById<TextView>(R.id.opening_hours)!!.text.toString()
        }
        // Seven weekdays plus the note row give 8 rows. Monday has two ranges, joined by a line
        // break in one text. Tuesday and Sunday have no period and show "Closed". The note sits in
        // the week_day view of the last row.
        assertEquals(8, texts.size)
        assertEquals("Monday" to "07:00 - 12:00\n14:00 - 22:00", texts[0])
        assertEquals("Tuesday" to "Closed", texts[1])
        assertEquals("Wednesday" to "09:00 - 17:30", texts[2])
        assertEquals("Sunday" to "Closed", texts[6])
        assertEquals("Closed on public holidays", texts[7].first)
    }
}
