package velrato.android.features.habits.domain.model.habit

import androidx.annotation.StringRes
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Each filter maps to its display name resource only; ordinal order is the declaration order.
 */
enum class HabitFilterType(@StringRes val nameResId: Int) {
  EXERCISE(R.string.exercise),
  NUTRITION(R.string.nutrition),
  RELAXATION(R.string.relaxation),
  PRODUCTIVITY(R.string.productivity),
  OTHER(R.string.other);

  /** Exercise habits are counted from the logged activities without any input of the user. */
  fun isSmartHabitFilterType(): Boolean = this == EXERCISE
}
