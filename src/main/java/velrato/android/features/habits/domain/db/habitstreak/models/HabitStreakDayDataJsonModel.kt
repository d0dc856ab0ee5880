package velrato.android.features.habits.domain.db.habitstreak.models

import com.squareup.moshi.JsonClass

/**
 * The day ratios of a habit, keyed by epoch day.
 */
@JsonClass(generateAdapter = true)
data class HabitStreakDayDataJsonModel(
    var dayData: Map<Int, HabitStreakDayRatiosJsonModel>
)
