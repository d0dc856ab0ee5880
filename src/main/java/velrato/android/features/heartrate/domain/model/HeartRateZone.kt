package velrato.android.features.heartrate.domain.model

import androidx.annotation.ColorRes
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The five training zones, by share of the maximum heart rate: below 60 %, 60-70 %, 70-80 %,
 * 80-90 % and from 90 %, each with the colour it is shown in.
 */
enum class HeartRateZone(val rangeStart: Double, @ColorRes val colorResId: Int) {
    EASY(0.0, R.color.heart_rate_zone_easy),
    LIGHT(0.6, R.color.heart_rate_zone_light),
    MODERATE(0.7, R.color.heart_rate_zone_moderate),
    HIGH(0.8, R.color.heart_rate_zone_high),
    MAX(0.9, R.color.heart_rate_zone_max);

    companion object {

        /** The zone of [bpm] for a user whose maximum heart rate is [maxHeartRate]. */
        @JvmStatic
        fun getZone(bpm: Int, maxHeartRate: Int): HeartRateZone =
            values().last { bpm >= maxHeartRate * it.rangeStart }

        @JvmStatic
        fun getZoneForBpm(bpm: Int, maxHeartRate: Int): HeartRateZone = getZone(bpm, maxHeartRate)
    }
}
