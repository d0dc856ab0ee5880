package velrato.android.common.domain.conversion

import android.content.Context
import android.content.res.Resources
import android.text.format.DateUtils

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Language
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.ExtensionsUtils
import velrato.android.virtuagym.pro.gymnasium.R

import android.icu.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import kotlin.math.min

class DateFormatter @Inject constructor() {

    enum class DateFormat(val format: String) {
        _1("d"),
        _1_JAN("d MMM"),
        _JAN_1("MMM d"),
        _JAN_1_1970("MMM d y"),
        _1_JAN_70("d MMM yy"),
        _1_JAN_1970("d MMM y"),
        _1_JANUARY("d MMMM"),
        _1_01_1970_HYPHENATED("d-M-y"),
        _01_01_1970_HYPHENATED("dd-MM-yyyy"),
        _1970_01_01_HYPHENATED("yyyy-MM-dd"),
        _1970_01_01_SLASHED("yyyy/MM/dd"),
        _THU("E"),
        _TH("cccccc"),
        _THURSDAY("EEEE"),
        _THURSDAY_1_JANUARY("EEEE d MMMM"),
        _THURSDAY_COMMA_1_JAN("EEEE, d MMM"),
        _JANUARY("MMMM"),
        _JANUARY_1("MMMM d"),
        _TIME_24_HOUR("HH:mm"),
        _TIME_12_HOUR("hh:mm a")
    }

    /**
     * Formats the timestamp with an English locale.
     * With forceAdaptiveYearSuffix, the year is appended to formats without one when the timestamp is not in the current year.
     */
    fun formatInEnglish(timestamp: Timestamp, format: DateFormat, forceAdaptiveYearSuffix: Boolean = false): String {
        var formatPattern = format.format
        // The year is added only when asked, when the date lies outside the current year, and when
        // the pattern has no year yet, e.g. "d MMMM" becomes "d MMMM yyyy".
        if (forceAdaptiveYearSuffix && !timestamp.isThisYear() && !formatPattern.contains("y")) {
            formatPattern += " yyyy"
        }
        return formatPattern(formatPattern, Locale.ENGLISH, timestamp.getMillis())
    }

    private fun formatPattern(pattern: String, locale: Locale, millis: Long): String {
        val formattedTimestamp = SimpleDateFormat(pattern, locale).format(millis)
        // Only the exact "cccccc" pattern is cut, so patterns produced for a locale are never
        // shortened here.
        if (pattern == DateFormat._TH.format) {
            // Keeps at most the first two letters of the weekday name.
            return formattedTimestamp.substring(0, min(2, formattedTimestamp.length))
        }
        return formattedTimestamp
    }

    /**
     * Formats a date with the locale of the current language, using the best pattern for that locale.
     * Forces you to use the DateFormat enum.
     * Optionally forces adding the year.
     */
    fun formatLocalized(timestamp: Timestamp, format: DateFormat, forceAdaptiveYearSuffix: Boolean = false): String {
        val locale = Language.getLocale()
        var dateFormat = format.format
        if (forceAdaptiveYearSuffix && !timestamp.isThisYear() && !dateFormat.contains("y")) {
            dateFormat += " yyyy"
        }
        // Reorders the skeleton for the locale, e.g. "MMM d" may become "d MMM" for many European
        // locales; the year suffix is added before this so it is placed too.
        val bestDateTimePattern = android.text.format.DateFormat.getBestDateTimePattern(locale, dateFormat)
        return formatPattern(bestDateTimePattern, locale, timestamp.getMillis())
    }

    /** The date in [format] in the user's language. */
    fun format(timestamp: Timestamp, format: DateFormat, forceAdaptiveYearSuffix: Boolean = false): String =
        formatLocalized(timestamp, format, forceAdaptiveYearSuffix)

    /** The name of the day of [timestamp] in [format] (e.g. _TH, _THU) in the user's language. */
    fun formatDayName(timestamp: Timestamp, format: DateFormat, forceAdaptiveYearSuffix: Boolean = false): String =
        formatLocalized(timestamp, format, forceAdaptiveYearSuffix)

    /**
     * Returns a relative day for today, tomorrow and yesterday, otherwise the capitalized localized date.
     */
    fun formatRelativeOrDate(timestamp: Timestamp, format: DateFormat, forceAdaptiveYearSuffix: Boolean = false): String {
        // Today, tomorrow and yesterday get relative wording; any other day falls through to the
        // capitalized localized date.
        return if (timestamp.isToday() || timestamp.isTomorrow() || timestamp.isYesterday()) {
            DateUtils.getRelativeTimeSpanString(timestamp.getMillis(), System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_WEEKDAY).toString()
        } else {
            ExtensionsUtils.capitalize(formatLocalized(timestamp, format, forceAdaptiveYearSuffix))
        }
    }

    fun formatTime(timestamp: Timestamp): String {
        val locale = Language.getLocale()
        val dateFormat: DateFormat
        // Follows the device's 12/24-hour setting but formats with the app language locale, which
        // can differ from the device locale.
        if (android.text.format.DateFormat.is24HourFormat(VelratoAppBase.getAppContext())) {
            dateFormat = DateFormat._TIME_24_HOUR
        } else {
            dateFormat = DateFormat._TIME_12_HOUR
        }
        return formatPattern(dateFormat.format, locale, timestamp.getMillis())
    }

    /**
     * Dates here use English month names whatever the app language; only today and yesterday come
     * from string resources.
     */
    fun formatDay(context: Context, timestamp: Timestamp): String {
        return when {
            timestamp.isToday() -> {
                context.getString(R.string.today)
            }
            timestamp.isYesterday() -> {
                context.getString(R.string.yesterday)
            }
            timestamp.isThisYear() -> {
                formatInEnglish(timestamp, DateFormat._1_JANUARY)
            }
            else -> {
                formatInEnglish(timestamp, DateFormat._1_JAN_1970)
            }
        }
    }

    /**
     * Formats the "Add to..." labels, with titles like "Add to Today" and "Add 4 to 3 Feb".
     */
    fun formatAddLabel(context: Context, day: Timestamp, numItemsToAdd: Int?): String {
        val resources: Resources = context.resources
        // Null or a count of zero or below gives the label without a number.
        return if (numItemsToAdd != null && numItemsToAdd > 0) {
            when {
                day.isToday() -> resources.getString(R.string.add_x_to_today, numItemsToAdd)
                day.isTomorrow() -> resources.getString(R.string.add_x_to_tomorrow, numItemsToAdd)
                day.isYesterday() -> resources.getString(R.string.add_x_to_yesterday, numItemsToAdd)
                else -> resources.getString(R.string.add_x_to_date_short, numItemsToAdd, formatLocalized(day, DateFormatter.DateFormat._1_JAN))
            }
        } else {
            when {
                day.isToday() -> resources.getString(R.string.add_to_today)
                day.isTomorrow() -> resources.getString(R.string.add_to_tomorrow)
                day.isYesterday() -> resources.getString(R.string.add_to_yesterday)
                else -> resources.getString(R.string.add_to_date_short, formatLocalized(day, DateFormatter.DateFormat._1_JAN))
            }
        }
    }

    fun formatRelativeTime(flag: Int, timestamp: Timestamp): String {
        // A minimum resolution of 0 lets the span be given in the smallest unit that fits, down to
        // seconds.
        return DateUtils.getRelativeTimeSpanString(timestamp.getMillis(), System.currentTimeMillis(), 0, flag).toString()
    }
}
