package velrato.android.features.heartrate.domain.model

import org.junit.Assert.assertEquals
import org.junit.Test

/** A beat rate falls in the zone whose lower share of the maximum heart rate it reaches. */
class HeartRateZoneTest {

    @Test
    fun zoneStartsAtItsShareOfTheMaximum() {
        // Maximum 200: zones start at 120, 140, 160 and 180 beats per minute.
        assertEquals(HeartRateZone.EASY, HeartRateZone.getZone(119, 200))
        assertEquals(HeartRateZone.LIGHT, HeartRateZone.getZone(120, 200))
        assertEquals(HeartRateZone.MODERATE, HeartRateZone.getZone(159, 200))
        assertEquals(HeartRateZone.HIGH, HeartRateZone.getZone(160, 200))
        assertEquals(HeartRateZone.MAX, HeartRateZone.getZone(230, 200))
    }
}
