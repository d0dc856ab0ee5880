/*
 * Bundles a habit type, an update timestamp and nested day, week and streak JSON models into one
 * Moshi-serializable record.
 */
package velrato.android.features.habits.domain.db.habitstreak.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HabitUserDataJsonModel(
    var habitType: String,
    var timestampUpdated: Long,
    var dayDataJsonModel: HabitStreakDayDataJsonModel,
    var weekDataJsonModel: HabitStreakWeekDataJsonModel,
    var streakDataJsonModel: HabitStreakDataJsonModel
)
