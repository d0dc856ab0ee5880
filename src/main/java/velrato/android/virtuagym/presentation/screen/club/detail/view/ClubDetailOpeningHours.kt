/*
 * Fills a vertical list with one inflated row per weekday plus an optional notes row, built from a
 * club's opening periods. setOpeningHours maps the calendar's Sunday-first numbering onto
 * Monday-first days 1 to 7. It formats each period's time ranges through formatTime in the
 * device's 12- or 24-hour style. Each row goes to OpeningHoursViewHolder, which styles it as
 * closed, today or normal. Rows are rebuilt from scratch on every call.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view

import android.content.Context
import android.graphics.Typeface
import android.text.format.DateFormat
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import velrato.android.common.domain.model.club.openingperiod.ClubOpeningPeriod
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.WidgetClubDetailOpeningHoursItemBinding
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

class ClubDetailOpeningHours(private val mContext: Context, attrs: AttributeSet) : LinearLayout(mContext, attrs) {

    inner class OpeningHoursViewHolder(val binding: WidgetClubDetailOpeningHoursItemBinding) {

        /**
         * Closed wins over bold, so a closed day shows the closed text in tertiary colour even
         * when it is today. Each row comes fresh from inflation, so no earlier styling needs
         * resetting.
         */
        fun bind(weekDay: String, openingHours: String, isBold: Boolean, isClosed: Boolean) {
            binding.weekDay.text = weekDay
            binding.openingHours.text = openingHours
            if (isClosed) {
                binding.openingHours.text = resources.getString(R.string.closed)
                binding.openingHours.setTextColor(ContextCompat.getColor(context, R.color.fg_text_tertiary))
            } else if (isBold) {
                binding.weekDay.setTypeface(binding.weekDay.typeface, Typeface.BOLD)
                binding.openingHours.setTypeface(binding.openingHours.typeface, Typeface.BOLD)
                binding.weekDay.setTextColor(ContextCompat.getColor(context, R.color.fg_text_primary))
                binding.openingHours.setTextColor(ContextCompat.getColor(context, R.color.fg_text_primary))
            }
        }
    }

    /**
     * One row per day from Monday (1) to Sunday (7): the day's time ranges, or closed when the club
     * lists no period for it; today's row is bold. The notes, when given, follow in a last row.
     */
    fun setOpeningHours(openingPeriods: List<ClubOpeningPeriod>, notes: String?) {
        removeAllViews()
        val weekDays = DateFormatSymbols.getInstance().weekdays
        val calendarDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        // Calendar counts Sunday=1 to Saturday=7, while this code counts Monday=1 to Sunday=7:
        // Monday (2) becomes 1 and Sunday (1) becomes 7.
        val today = if (calendarDay == Calendar.SUNDAY) 7 else calendarDay - 1
        for (day in 1..7) {
            // Only the first period for a day is used; any later duplicates are ignored.
            val period = openingPeriods.firstOrNull { it.day == day }
            val hours = period?.validTimeRanges?.joinToString("\n") { "${formatTime(it.start)} - ${formatTime(it.end)}" } ?: ""
            val holder = OpeningHoursViewHolder(OpeningHoursDayRowInflater(this).invoke())
            // weekdays is indexed by Calendar constants, so day % 7 + 1 converts back: day 1 gives
            // 2 (Monday), and day 7 gives 1 (Sunday).
            holder.bind(weekDays[day % 7 + 1], hours, day == today, period == null)
            addView(holder.binding.root)
        }
        if (!notes.isNullOrBlank()) {
            val holder = OpeningHoursViewHolder(OpeningHoursNotesRowInflater(this).invoke())
            holder.bind(notes, "", false, false)
            addView(holder.binding.root)
        }
    }

    private fun formatTime(calendar: Calendar): String {
        return if (DateFormat.is24HourFormat(mContext)) {
            // Locale.ENGLISH keeps ASCII digits whatever the device locale; 9:05 prints as
            // "09:05".
            String.format(Locale.ENGLISH, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
        } else {
            // HOUR runs from 0 to 11, so 0 is shown as 12: 00:15 becomes "12:15 AM" and 13:30
            // becomes "01:30 PM".
            var hour = calendar.get(Calendar.HOUR)
            if (hour == 0) {
                hour = 12
            }
            val amPm = if (calendar.get(Calendar.AM_PM) == Calendar.PM)
                "PM"
            else
                "AM"
            String.format(Locale.ENGLISH, "%02d:%02d %s", hour, calendar.get(Calendar.MINUTE), amPm)
        }
    }
}
