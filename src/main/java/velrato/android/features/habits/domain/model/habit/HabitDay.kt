package velrato.android.features.habits.domain.model.habit

import velrato.android.common.data.unit.Timestamp
import java.io.Serializable

/**
 * Keeps track of the habit progress for a single day.
 * Note: HabitDay holds all info to model the progress bar for a single day. The ordering of progress
 * is as follows:
 *  1. goal: How much the users needs to do for the day to reach their goal and complete their habit.
 *  2. value: the amount that the user has already completed of their habit goal.
 *  3. committedValue: the amount that the user has committed to for this day.
 */
class HabitDay(
  val day: Timestamp,
  val goal: Float,
  val value: Float,
  val committedValue: Float,
  val isHabitEnabledOnDay: Boolean
) : Serializable {

  /**
   * Convenience form with nothing committed; planned becomes isHabitEnabledOnDay.
   */
  constructor(day: Timestamp, dailyGoal: Float, goalProgress: Float, planned: Boolean) : this(day,
      dailyGoal,
      goalProgress, 0F, planned)

  /**
   * A zero goal gives Infinity or NaN here, since float division does not throw.
   */
  val valuePercentage: Float = value / goal * 100
  /**
   * Cumulative: e.g. goal 8, value 2, committed 4 gives 25 then 75, so the bar stacks committed
   * after done.
   */
  val committedPercentage: Float = (committedValue / goal * 100) + valuePercentage
  /**
   * Goes negative once value exceeds goal.
   */
  val remainingValue: Float = goal - value
  val committedOnlyPercentage: Float = committedPercentage - valuePercentage

  fun isGoalReached(): Boolean = value >= goal

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HabitDay) return false

    if (day != other.day) return false
    // compareTo keeps equals consistent with Float.hashCode, so NaN equals NaN and 0.0 differs
    // from -0.0.
    if (goal.compareTo(other.goal) != 0) return false
    if (value.compareTo(other.value) != 0) return false
    if (committedValue.compareTo(other.committedValue) != 0) return false
    if (isHabitEnabledOnDay != other.isHabitEnabledOnDay) return false

    return true
  }

  override fun hashCode(): Int {
    var result = day.hashCode()
    result = 31 * result + goal.hashCode()
    result = 31 * result + value.hashCode()
    result = 31 * result + committedValue.hashCode()
    result = 31 * result + (if (isHabitEnabledOnDay) 1 else 0)
    return result
  }

  override fun toString(): String =
    "HabitDay(day=$day, goal=$goal, value=$value, committedValue=$committedValue, isHabitEnabledOnDay=$isHabitEnabledOnDay)"
}
