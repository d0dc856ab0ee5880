/*
 * Holds done and undone totals, their goal ratios and an isUpdated flag as a Moshi-serializable
 * JSON model.
 */
package velrato.android.features.habits.domain.db.habitstreak.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HabitStreakDayRatiosJsonModel(
    var isUpdated: Boolean,
    var totalDone: Float,
    var doneGoalRatio: Float,
    var totalUndone: Float,
    var undoneGoalRatio: Float,
)
