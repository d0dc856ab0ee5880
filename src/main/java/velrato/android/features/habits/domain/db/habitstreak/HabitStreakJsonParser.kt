/*
 * Declares an empty singleton object that has no state and no functions.
 */
package velrato.android.features.habits.domain.db.habitstreak

object HabitStreakJsonParser
