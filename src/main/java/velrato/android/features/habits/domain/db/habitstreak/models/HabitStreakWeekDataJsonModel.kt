package velrato.android.features.habits.domain.db.habitstreak.models

import com.squareup.moshi.JsonClass

/**
 * The completion ratio of a habit per week, keyed by epoch week.
 */
@JsonClass(generateAdapter = true)
data class HabitStreakWeekDataJsonModel(
    var weekData: Map<Int, Float>
)
