package velrato.android.common.domain.conversion

import java.io.Serializable
import java.util.concurrent.TimeUnit

import kotlin.math.floor

class Duration(var hours: Int, var minutes: Int, var seconds: Int, var hundredths: Int) : Serializable {

    /**
     * The total number of whole minutes.
     */
    val totalMinutes: Int
        get() = floor(totalSeconds.toFloat() / 60).toInt()

    val totalSeconds: Int
        get() {
            val hoursInSeconds = TimeUnit.HOURS.toSeconds(hours.toLong())
            val minutesInSeconds = TimeUnit.MINUTES.toSeconds(minutes.toLong())
            // Hundredths are not part of the total.
            return (hoursInSeconds + minutesInSeconds + seconds).toInt()
        }

    /** The total number of whole minutes, for callers that go on with a time unit. */
    fun getInMinutes(): Long = totalMinutes.toLong()

    constructor(value: Long, unit: TimeUnit) : this(0, 0, 0, 0) {
        setFromTimeUnit(value, unit)
    }

    fun setFromTimeUnit(value: Long, unit: TimeUnit) {
        val valueInSeconds = unit.toSeconds(value).toInt()
        // Only values from 1 second up to 24 hours are applied; zero, negative or longer values
        // leave the fields as they were.
        if (valueInSeconds <= 24 * 60 * 60 && valueInSeconds > 0) {
            hours = valueInSeconds / 3600
            minutes = valueInSeconds % 3600 / 60
            seconds = valueInSeconds % 60
            // The sub-second part, taken from the value in milliseconds.
            hundredths = (unit.toMillis(value) % 1000 / 10).toInt()
        }
    }

    companion object {
        val ZERO = Duration(0, 0, 0, 0)
    }
}
