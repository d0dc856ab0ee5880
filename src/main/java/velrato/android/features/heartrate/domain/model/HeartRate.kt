package velrato.android.features.heartrate.domain.model

import velrato.android.common.data.unit.Timestamp
import java.io.Serializable

/**
 * One heart-rate sample: beats per minute at a moment.
 */
data class HeartRate(val bpm: Int, val timestamp: Timestamp) : Serializable {

    /** The same beats per minute, under the name the calorie and JSON code reads. */
    val heartRate: Int
        get() = bpm
}
