/*
 * Checks that HeartRateJsonParser writes samples to JSON relative to the earliest one and reads
 * them back in time order, and that null JSON reads as an empty list.
 */
package velrato.android.activity_core.domain.model.activityheartratesession

import org.junit.Assert.assertEquals
import org.junit.Test
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.heartrate.domain.model.HeartRate

class HeartRateJsonParserTest {
    @Test
    fun samplesAreStoredAsOffsetsFromTheEarliestAndReadBackAgainstAStart() {
        val json = HeartRateJsonParser.toJson(listOf(HeartRate(130, Timestamp.of(5000)), HeartRate(120, Timestamp.of(1000))))

        // Samples at 5000 and 1000 ms become offsets 4000 and 0; read against a start of 101000
        // they come back as 101000 and 105000, earliest first.
        assertEquals(listOf(HeartRate(120, Timestamp.of(101000)), HeartRate(130, Timestamp.of(105000))),
                HeartRateJsonParser.fromJson(json, Timestamp.of(101000)))
        assertEquals(emptyList<HeartRate>(), HeartRateJsonParser.fromJson(null))
    }
}
