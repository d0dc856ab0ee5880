/*
 * Converts heart-rate samples to and from a JSON array of rate-plus-offset entries. fromJson
 * rebuilds each timestamp from its millisecond offset. toJson sorts the samples by time and stores
 * each one's offset from the reference or, when there is none, from the earliest sample. Times
 * survive a round trip only when both calls get the same reference. IOExceptions are logged rather
 * than thrown.
 */
package velrato.android.activity_core.domain.model.activityheartratesession

import com.bluelinelabs.logansquare.LoganSquare
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.heartrate.domain.model.HeartRate
import velrato.android.logging.Logger
import java.io.IOException
import javax.inject.Inject

class HeartRateJsonParser @Inject constructor() {
    
    companion object {

        fun fromJson(data: String?, referenceTimestamp: Timestamp? = null): List<HeartRate> {
            if (data.isNullOrEmpty()) return emptyList()
            val heartRateList = mutableListOf<HeartRate>()
            try {
                for (heartRate in LoganSquare.parseList(data, HeartRateJsonModel::class.java)) {
                    // Example: a reference at 1000 ms and an offset of 250 give 1250 ms; with no
                    // reference, the offset itself is taken as the time.
                    val heartRateTimestampMs = if (referenceTimestamp == null) heartRate.offset.toLong() else referenceTimestamp.getMillis() + heartRate.offset
                    heartRateList.add(HeartRate(heartRate.heartRate, Timestamp.Factory.create(heartRateTimestampMs)))
                }
            } catch (e: IOException) {
                Logger.logException(e)
            }
            return heartRateList
        }

        fun toJson(heartRateList: List<HeartRate>, referenceTimestamp: Timestamp? = null): String {
            try {
                val heartRatesWithOffset = mutableListOf<HeartRateJsonModel>()
                val sortedHeartRateList = heartRateList.sortedBy { it.timestamp.getMillis() }
                // With no reference, an empty list has no earliest sample and serializes as an
                // empty array.
                val firstTimestamp = referenceTimestamp ?: sortedHeartRateList.firstOrNull()?.timestamp
                    ?: return LoganSquare.serialize(heartRatesWithOffset, HeartRateJsonModel::class.java)
                val firstTimestampMs = firstTimestamp.getMillis()
                sortedHeartRateList.forEach {
                    val model = HeartRateJsonModel()
                    model.heartRate = it.heartRate
                    // Samples at 5000 and 3000 ms with no reference sort to 3000, 5000 and get
                    // offsets 0 and 2000.
                    model.offset = it.timestamp.getMillis() - firstTimestampMs
                    heartRatesWithOffset.add(model)
                }
                return LoganSquare.serialize(heartRatesWithOffset, HeartRateJsonModel::class.java)
            } catch (e: IOException) {
                Logger.logException(e)
            }
            // Reached only after a logged serialization failure.
            return ""
        }


    }
    
}
