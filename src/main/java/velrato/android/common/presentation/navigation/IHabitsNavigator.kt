package velrato.android.common.presentation.navigation

import velrato.android.common.data.activity.DiaryModifiedActivitiesData
import velrato.android.common.data.activity.TrainingDetailsDisplayState
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.habits.domain.model.habit.Habit

/**
 * The habit screens a feature widget or screen opens without knowing the app's navigator.
 */
interface IHabitsNavigator {

    /** Opens the habit library, where habits are chosen and set up. */
    fun openHabitsOverview()

    /** Opens the detail screen (week, streaks and logging) of [habit]. */
    fun openHabitDetail(habit: Habit)

    /** Opens the settings (goal, days, on or off) of [habit]. */
    fun openHabitSettings(habit: Habit)

    /** Opens the training details of [timestamp]'s day, after [amountChanged] activities were logged. */
    fun showTrainingDetails(
        timestamp: Timestamp,
        displayState: TrainingDetailsDisplayState,
        planInstanceLocalId: Long?,
        planDefinitionLocalId: Long?,
        amountChanged: Int
    )

    /** Opens the diary on [timestamp]'s day. */
    fun openDiary(timestamp: Timestamp, modifiedActivitiesData: DiaryModifiedActivitiesData)
}
