package velrato.android.common.domain.conversion

import kotlin.math.abs

object DistanceConverter {
    /**
     * Convert kilometers to miles
     *
     * @param distanceInKilometers a number in KM
     * @return the number in miles
     */
    fun kilometersToMiles(distanceInKilometers: Float): Float {
        // The sign is dropped, so -5 km gives about 3.11 miles.
        return abs(distanceInKilometers) * 1 / 1.60934f
    }
}
