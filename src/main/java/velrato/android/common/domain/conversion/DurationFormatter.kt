/*
 * Turns a Duration into display text in one of several styles. The word styles fetch plural and
 * suffix strings through the injected resource retriever. The technical styles build zero-padded,
 * colon-separated digits with String.format and need no resources. The clock and formatInSeconds
 * entry points all pass through format with seconds as the smallest unit.
 */
package velrato.android.common.domain.conversion

import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.pro.gymnasium.R

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class DurationFormatter @Inject constructor() {

    enum class DurationFormat {
        NORMAL, SHORT, VERY_SHORT, VERY_SHORT_WITH_HOUR_TEXT, TECHNICAL, TECHNICAL_SHORT, TECHNICAL_MINUTES_SECONDS
    }

    /**
     * Set by field injection after construction. The word-based styles read it, so calling them
     * before injection throws, while the TECHNICAL styles never touch it.
     */
    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * Starts from an empty string and appends only non-zero parts, so a zero duration gives an
     * empty result in NORMAL, SHORT and VERY_SHORT. smallestUnit is only read by those three
     * styles.
     */
    fun format(duration: Duration, format: DurationFormat, smallestUnit: TimeUnit): String {
        var formattedTime = ""

        when (format) {
            DurationFormat.NORMAL, DurationFormat.SHORT -> {
                val normalFormat: Boolean = format == DurationFormat.NORMAL

                val hoursFormat = if (normalFormat) {
                    R.plurals.duration_hours
                } else {
                    R.plurals.duration_hours_short
                }

                val minutesFormat = if (normalFormat) {
                    R.plurals.duration_minutes
                } else {
                    R.plurals.duration_minutes_short
                }

                val secondsFormat = if (normalFormat) {
                    R.plurals.duration_seconds
                } else {
                    R.plurals.duration_seconds_short
                }

                // hours text
                if (duration.hours > 0) {
                    formattedTime = resourceRetriever.getQuantityString(hoursFormat, duration.hours, duration.hours)
                }

                // stop if smallestUnit
                if (smallestUnit == TimeUnit.HOURS) {
                    // This is checked after the hours part, so with HOURS as the smallest unit a
                    // 0h 45m duration returns an empty string.
                    return formattedTime
                }

                // minutes text
                if (duration.minutes > 0) {
                    if (formattedTime.isNotEmpty()) {
                        formattedTime += " "
                    }
                    formattedTime += resourceRetriever.getQuantityString(minutesFormat, duration.minutes, duration.minutes)
                }

                // stop if smallestUnit
                if (smallestUnit == TimeUnit.MINUTES) {
                    return formattedTime
                }

                // seconds text
                if (duration.seconds > 0) {
                    if (formattedTime.isNotEmpty()) {
                        formattedTime += " "
                    }
                    formattedTime += resourceRetriever.getQuantityString(secondsFormat, duration.seconds, duration.seconds)
                }
            }

            DurationFormat.VERY_SHORT -> {
                // At 90 minutes or more, the seconds are rounded into the minutes and any 60
                // carried into the hours. For example, 1h 59m 40s gives 60 rounded minutes, shown
                // as 2 hours and 0 minutes. Seconds are never shown in this branch.
                if (duration.totalMinutes >= 90) {
                    val minutesPlusRoundedSeconds = if (duration.seconds >= 30) {
                        duration.minutes + 1
                    } else {
                        duration.minutes
                    }

                    if (duration.hours > 0) {
                        formattedTime = (duration.hours + minutesPlusRoundedSeconds / 60).toString() + resourceRetriever.getString(R.string.duration_hours_veryshort)
                    }

                    formattedTime += " ${minutesPlusRoundedSeconds % 60}" + resourceRetriever.getString(R.string.duration_minutes_veryshort)
                    return formattedTime
                }

                // Below 90 minutes everything is shown as total minutes, so 1h 5m becomes 65
                // minutes rather than hours plus minutes.
                if (duration.totalMinutes > 0) {
                    formattedTime = duration.totalMinutes.toString() + resourceRetriever.getString(R.string.duration_minutes_veryshort)
                }

                // stop if smallestUnit
                if (smallestUnit == TimeUnit.MINUTES) {
                    return formattedTime
                }

                if (formattedTime.isNotEmpty()) {
                    formattedTime += " "
                }

                if (duration.seconds > 0) {
                    formattedTime += duration.seconds.toString() + resourceRetriever.getString(R.string.duration_seconds_veryshort)
                }
            }

            DurationFormat.VERY_SHORT_WITH_HOUR_TEXT -> {
                if (duration.hours > 0) {
                    formattedTime = duration.hours.toString() + resourceRetriever.getString(R.string.duration_hours_veryshort)
                }

                // Minutes are always padded to two digits and seconds are dropped, so 2h 5m gives
                // the hour text followed by "05".
                formattedTime = formattedTime + " " + String.format("%02d", duration.minutes)
            }

            DurationFormat.TECHNICAL -> formattedTime = formatTechnical(duration)

            DurationFormat.TECHNICAL_SHORT -> {
                // Removes leading "00:" groups, e.g. "00:05:30" gives "05:30" and "00:00:45" gives
                // "45".
                formattedTime = formatTechnical(duration).replace(Regex("^(00:)+"), "")
                // Below one minute, a leading colon marks the value as seconds, so "00:00:00"
                // stripped to "00" becomes ":00".
                if (duration.totalSeconds < 60) {
                    formattedTime = ":" + formattedTime
                }
            }
            // Hours are folded into the minutes count and hundredths are dropped, so 1h 5m 7s
            // gives "65:07".
            DurationFormat.TECHNICAL_MINUTES_SECONDS -> formattedTime = String.format("%02d:%02d", duration.totalMinutes, duration.seconds)
        }

        return formattedTime
    }

    fun formatClock(duration: Duration): String {
        val totalSeconds = duration.totalSeconds
        // A total of zero or less shows a fixed zero clock.
        if (totalSeconds <= 0) {
            return "00:00"
        }

        // Under 5400 seconds the clock shows minutes and seconds, so 5399 seconds gives "89:59".
        // From 5400 on, it switches to hours plus padded minutes.
        if (totalSeconds < 90 * 60) {
            return formatInSeconds(this, duration, DurationFormat.TECHNICAL_MINUTES_SECONDS)
        }

        return formatInSeconds(this, duration, DurationFormat.VERY_SHORT_WITH_HOUR_TEXT)
    }

    fun formatInSeconds(duration: Duration, format: DurationFormat): String = formatInSeconds(this, duration, format)

    /** Formats a duration given in whole seconds. */
    fun formatInSeconds(seconds: Int, format: DurationFormat): String =
        formatInSeconds(this, Duration(seconds.toLong(), TimeUnit.SECONDS), format)

    companion object {
        // Always passes SECONDS as the smallest unit, so the word styles include the seconds part.
        fun formatInSeconds(formatter: DurationFormatter, duration: Duration, format: DurationFormat): String {
            return formatter.format(duration, format, TimeUnit.SECONDS)
        }

        fun formatTechnical(duration: Duration): String {
            // Hundredths are appended only when above zero, so 1m 2s with 50 hundredths gives
            // "00:01:02.50".
            return if (duration.hundredths > 0) {
                String.format("%02d:%02d:%02d.%02d", duration.hours, duration.minutes, duration.seconds, duration.hundredths)
            } else {
                String.format("%02d:%02d:%02d", duration.hours, duration.minutes, duration.seconds)
            }
        }
    }
}
