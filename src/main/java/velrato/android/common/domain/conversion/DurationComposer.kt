package velrato.android.common.domain.conversion

import kotlin.math.roundToInt

/**
 * Splits a duration given in seconds (with decimals) into hours, minutes, seconds and hundredths.
 */
object DurationComposer {

    @JvmStatic
    fun compose(durationInSeconds: Float): Duration {
        val totalHundredths = (durationInSeconds * 100).roundToInt().coerceAtLeast(0)
        val totalSeconds = totalHundredths / 100
        return Duration(totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60, totalHundredths % 100)
    }
}
