/*
 * Holds one habit's streak figures as exchanged in JSON; all six properties are required, and none
 * of them may be null.
 */
package velrato.android.features.habits.domain.db.habitstreak.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HabitStreakDataJsonModel(
    var completedIntervals: List<Int>,
    var longestStreak: Int,
    var longestStreakStart: Long,
    var longestStreakEnd: Long,
    var currentStreak: Int,
    var currentStreakStart: Long
)
