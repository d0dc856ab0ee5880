/*
 * Holds serializable streak counts for each habit type; a non-null habitType must itself be
 * serializable.
 */
package velrato.android.features.habits.domain.db.habitstreak

import java.io.Serializable

data class HabitStreak(
    val habitType: Any? = null,
    val currentStreak: Int = 0,
    val longestStreak: Int = 0
) : Serializable
