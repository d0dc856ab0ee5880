/*
 * Formats a Height as display text: centimetres become the number followed by the localized cm
 * label, while inches are split into whole feet and leftover inches and passed to the
 * user_length_imperial string resource.
 */
package velrato.android.common.domain.conversion

import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.pro.gymnasium.R
import kotlin.math.roundToInt

object HeightFormatter {

    fun format(height: Height, resourceRetriever: ResourceRetriever): String {
        return if (height.unit == HeightUnit.CM) {
            // metric system
            val valueCm = when (height.unit) {
                HeightUnit.CM -> height.value
                HeightUnit.INCH -> (height.value * 2.54f).roundToInt()
            }
            "$valueCm ${resourceRetriever.getString(R.string.cm)}"
        } else {
            // imperial system
            val valueInches = if (height.unit == HeightUnit.INCH) {
                height.value
            } else {
                (height.value * (1f / 2.54f)).roundToInt()
            }
            val feets = valueInches / 12f
            val feetsInt = feets.toInt() // ie. 4.73 becomes 4
            // Worked example: 70 inches gives feets 5.833, feetsInt 5, and the fraction 0.833
            // times 12 rounds to 10, so the resource receives 5 and 10.
            val remainderInches = ((feets - feetsInt) * 12f).roundToInt()
            resourceRetriever.resources.getString(
                R.string.user_length_imperial,
                feetsInt,
                remainderInches
            )
        }
    }
}
