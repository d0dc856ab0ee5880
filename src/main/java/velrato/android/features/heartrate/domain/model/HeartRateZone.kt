package velrato.android.features.heartrate.domain.model

/**
 * The five training zones, by share of the maximum heart rate: below 60 %, 60-70 %, 70-80 %,
 * 80-90 % and from 90 %.
 */
enum class HeartRateZone(private val lowerShare: Double) {
    EASY(0.0),
    LIGHT(0.6),
    MODERATE(0.7),
    HIGH(0.8),
    MAX(0.9);

    companion object {

        /** The zone of [bpm] for a user whose maximum heart rate is [maxHeartRate]. */
        @JvmStatic
        fun getZone(bpm: Int, maxHeartRate: Int): HeartRateZone =
            values().last { bpm >= maxHeartRate * it.lowerShare }
    }
}
