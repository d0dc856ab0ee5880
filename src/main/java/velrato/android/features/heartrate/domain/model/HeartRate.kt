package velrato.android.features.heartrate.domain.model

import velrato.android.common.data.unit.Timestamp
import java.io.Serializable

/**
 * One heart-rate sample: beats per minute at a moment.
 */
data class HeartRate(val heartRate: Int, val timestamp: Timestamp) : Serializable
