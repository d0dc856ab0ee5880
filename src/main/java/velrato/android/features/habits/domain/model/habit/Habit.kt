package velrato.android.features.habits.domain.model.habit

import android.content.Context
import velrato.android.common.data.Language
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.movetolibrary.SyncableObject
import velrato.android.common.extensions.formatTrimmed
import java.io.Serializable
import java.text.NumberFormat
import kotlin.math.roundToInt

data class Habit(
  override var localId: Long?,
  override var remoteId: String?,
  val userId: Long,
  val typeTechnicalValue: String,
  val enabled: Boolean,
  val dailyGoal: Float,
  val preferredDays: Set<Day>,
  var timestampLatestDayCompleted: Timestamp?,
  var timestampLatestWeekCompleted: Timestamp?,
  val created: Timestamp,
  var timestampEnd: Timestamp?,
  override var modified: Timestamp,
  override var dirty: Boolean
) : SyncableObject(), Serializable {
  val habitType: HabitType
    get() = HabitType.fromTechnicalValue(typeTechnicalValue)!!

  /**
   * Computed once at construction with the locale current then; a later locale change does not
   * update it.
   */
  val dailyGoalFormatted = NumberFormat.getNumberInstance(Language.currentLocale()).format(dailyGoal)

  val isDailyHabit: Boolean = !habitType.isWeeklyHabit

  val isProHabit: Boolean = habitType.isProHabit

  /** The share of the goal reached (0 to 100) that a habit card shows; null shows no progress. */
  var progress: Float? = null

  /**
   * Returns the string for the preference. The preference is separated by a comma: mo,we,tu
   */
  fun getPreferredDaysTechnicalString(): String =
    preferredDays.joinToString(",", transform = { it.value })

  fun formatDailyGoal(context: Context): String {
    val dailyGoal = dailyGoal

    // Only a goal of exactly 1 uses the singular quantity; goals that merely round to 1 use 0.
    fun getRoundedGoal(goal: Float): Int {
      // For example 1.0 gives 1, 1.3 gives 0 and 2.6 gives 3, so only an exact 1 picks the
      // singular form.
      return if (goal == 1.0F) 1 else if (goal.roundToInt() != 1) goal.roundToInt() else 0
    }

    // Falls back from the plural resource to the plain resource, then to the locale-formatted
    // goal.
    return habitType.goalValuePluralResId?.let { goalValuePluralResId ->
      context.resources.getQuantityString(goalValuePluralResId,
          getRoundedGoal(dailyGoal),
          dailyGoal.formatTrimmed(2))
    } ?: habitType.goalValueResId?.let { goalValueResId ->
      context.resources.getString(goalValueResId, dailyGoal.formatTrimmed(2))
    } ?: run { dailyGoalFormatted }
  }

  fun formatSchedule(context: Context): String {
    val daysPerWeek = preferredDays.size

    return if (isDailyHabit) {
      // For weekly habits the day count prefixes the goal, e.g. three preferred days gives "3 x"
      // and the goal text.
      formatDailyGoal(context)
    } else {
      "$daysPerWeek x ${formatDailyGoal(context)}"
    }
  }

  /**
   * Returns true if the habit has no end timestamp set (null or zero).
   * The end timestamp is inclusive, thus the habit is active for its (week)day.
   */
  fun isEnded(): Boolean = timestampEnd == null || timestampEnd!!.toMillis() == 0L

  /**
   * Returns true while the habit is followed, i.e. has not been ended (see [isEnded]).
   */
  fun isActive(): Boolean = isEnded()

  /**
   * Returns true if the habit is active for a single day.
   */
  fun isActiveOn(dayTimestamp: Timestamp): Boolean {
    return if (isDailyHabit) {
      // An end of zero millis counts as no end, matching isEnded.
      if (timestampEnd == null || timestampEnd!!.toMillis() == 0L) {
        // No end timestamp yet: on the creation timestamp is allowed of course, but also every day after.
        dayTimestamp.isSameDay(created.withTime(0, 0, 0)) || dayTimestamp.isAfter(
            created.withTime(0, 0, 0))
      } else {
        // Once ended, a daily habit is active only on the end day itself.
        timestampEnd!!.toDay().isSameDay(dayTimestamp.toDay())
      }
    } else {
      if (timestampEnd == null || timestampEnd!!.toMillis() == 0L) {
        // No end timestamp yet: on the creation timestamp is allowed of course, but also every day after.
        dayTimestamp.isSameDay(created.toWeek()) || dayTimestamp.isAfter(created.toWeek())
      } else {
        // The end day is compared against the start of the given day's week.
        timestampEnd!!.toDay().isSameDay(dayTimestamp.toWeek())
      }
    }
  }

  enum class Day(val value: String, val dayIndex: Int) {
    /**
     * dayIndex follows java.util.Calendar numbering where Sunday is 1 and Saturday is 7.
     */
    MONDAY("mo", 2),
    TUESDAY("tu", 3),
    WEDNESDAY("we", 4),
    THURSDAY("th", 5),
    FRIDAY("fr", 6),
    SATURDAY("sa", 7),
    SUNDAY("su", 1);

    companion object {

      /**
       * Throws NoSuchElementException for an index outside 1 to 7.
       */
      fun fromDayIndex(dayIndex: Int): Day = values().first { it.dayIndex == dayIndex }

      @JvmField
      val ALL: Set<Day> = setOf(MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY)
    }
  }
}
