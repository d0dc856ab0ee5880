/*
 * The units a speed can be shown in, each with the string resource naming it.
 */
package velrato.android.common.data.unit

import androidx.annotation.StringRes
import velrato.android.virtuagym.pro.gymnasium.R

enum class SpeedUnit(@StringRes val nameResId: Int) {
    KPH(R.string.speed_unit_kph), MPH(R.string.speed_unit_mph)
}
