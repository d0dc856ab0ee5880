/*
 * Lists the water serving sizes, each with the string stored for it, its volume in millilitres,
 * and the string and icon resources shown for it. fromTechnicalValue maps a stored string back to
 * its unit.
 */
package velrato.android.features.habits.domain.db.habitstreak.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import velrato.android.virtuagym.pro.gymnasium.R

enum class HabitWaterUnit(
  val technicalValue: String,
  val unitSizeMl: Int,
  @StringRes val nameResId: Int,
  @DrawableRes val iconResId: Int
) {
  SMALL_CUP("small_cup", 150, R.string.unit_small_cup, R.drawable.ic_small_cup),
  GLASS("glass", 250, R.string.unit_glass, R.drawable.ic_glass),
  BOTTLE("bottle", 500, R.string.unit_bottle, R.drawable.ic_bottle),
  LARGE_BOTTLE("large_bottle", 1000, R.string.unit_large_bottle, R.drawable.ic_bottle_large);

  companion object {
    /**
     * Uses a linear, case-sensitive exact match: "glass" gives GLASS, while "Glass" or an unknown
     * value gives null.
     */
    fun fromTechnicalValue(technicalValue: String): HabitWaterUnit? =
      values().find { it.technicalValue == technicalValue }
  }
}
