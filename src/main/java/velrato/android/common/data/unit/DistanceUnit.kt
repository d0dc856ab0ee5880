/*
 * The units a distance can be given in, each with the string resource naming it.
 */
package velrato.android.common.data.unit

import androidx.annotation.StringRes
import velrato.android.virtuagym.pro.gymnasium.R

enum class DistanceUnit(@StringRes val nameResId: Int) {
    KM(R.string.distance_unit_metric), MILES(R.string.distance_unit_imperial)
}
