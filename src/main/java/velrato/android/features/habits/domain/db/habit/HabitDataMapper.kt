package velrato.android.features.habits.domain.db.habit

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.habit.jsonmodel.HabitJsonModel
import velrato.android.features.habits.domain.model.habit.Habit
import javax.inject.Inject

/**
 * Turns the server's habits into habits to store. Server timestamps are seconds; an end of 0 or
 * none means the habit has not ended.
 */
class HabitDataMapper @Inject constructor() {

    fun fromJsonModel(jsonModel: HabitJsonModel): Habit = Habit(
        localId = null,
        remoteId = jsonModel.guid,
        userId = jsonModel.user_id,
        typeTechnicalValue = jsonModel.habit_type,
        enabled = jsonModel.enabled,
        dailyGoal = jsonModel.daily_goal,
        preferredDays = HabitMapper.toDays(jsonModel.preferred_days),
        timestampLatestDayCompleted = null,
        timestampLatestWeekCompleted = null,
        created = Timestamp.fromSeconds(jsonModel.timestamp_start),
        timestampEnd = jsonModel.timestamp_end?.takeIf { it > 0 }?.let { Timestamp.fromSeconds(it) },
        modified = Timestamp.fromSeconds(jsonModel.timestamp_edit),
        dirty = false
    )
}
