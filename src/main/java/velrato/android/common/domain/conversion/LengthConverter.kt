/*
 * Converts inch values to centimetres after dropping any negative sign.
 */
package velrato.android.common.domain.conversion

import kotlin.math.abs

object LengthConverter {

    fun toCentimeters(inchValue: Float): Float {
        return abs(inchValue) * 2.54f
    }
}
