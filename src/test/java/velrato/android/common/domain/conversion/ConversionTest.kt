/*
 * Tests weight conversion, duration splitting and formatting, and English date formatting. Each
 * test calls the converters and formatters directly and needs no Android runtime.
 */
package velrato.android.common.domain.conversion

import org.junit.Assert.assertEquals
import org.junit.Test
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ConversionTest {

    @Test
    fun weightsConvertBetweenKilogramsAndPoundsRoundedToOneDecimal() {
        // 80 kg times about 2.2046 is 176.37 lb, which rounds to 176.4. Going back, 176.4 / 2.2046
        // is 80.01 kg, which rounds to 80.0.
        assertEquals(Weight(176.4f, WeightUnit.LBS), WeightConverter.toLbs(Weight(80f, WeightUnit.KG)))
        assertEquals(Weight(80.0f, WeightUnit.KG), WeightConverter.toKg(Weight(176.4f, WeightUnit.LBS)))
        // a weight already in the asked unit comes back as it is
        assertEquals(Weight(80f, WeightUnit.KG), WeightConverter.toKg(Weight(80f, WeightUnit.KG)))
    }

    @Test
    fun aDurationSplitsIntoClockFieldsOnlyWithinOneDay() {
        val duration = Duration(3725, TimeUnit.SECONDS)
        // 3725 s splits into 3600 s, 120 s and 5 s, which gives 1 hour, 2 minutes and 5 seconds,
        // so "01:02:05".
        assertEquals("01:02:05", DurationFormatter.formatTechnical(duration))
        // 3725 / 60 is 62 whole minutes. The leftover 5 seconds are dropped.
        assertEquals(62, duration.totalMinutes)
        // more than a day leaves the fields unchanged
        assertEquals(0, Duration(2, TimeUnit.DAYS).totalSeconds)
    }

    @Test
    fun englishDatesGetTheYearOnlyOutsideTheCurrentYear() {
        val formatter = DateFormatter()
        val past = Calendar.getInstance().apply { set(2020, Calendar.MARCH, 5, 12, 0) }
        // The date lies in a past year, so the year is appended to the day and the month.
        assertEquals("5 March 2020", formatter.formatInEnglish(Timestamp.fromCalendar(past), DateFormatter.DateFormat._1_JANUARY, true))

        val now = Timestamp.now()
        // The expected text is built from today's date, so this check holds on any day of the
        // year.
        val expected = java.text.SimpleDateFormat("d MMMM", java.util.Locale.ENGLISH).format(now.toDate())
        assertEquals(expected, formatter.formatInEnglish(now, DateFormatter.DateFormat._1_JANUARY, true))
    }
}
