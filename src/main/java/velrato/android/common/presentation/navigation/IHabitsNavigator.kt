package velrato.android.common.presentation.navigation

import velrato.android.features.habits.domain.model.habit.Habit

/**
 * The habit screens a feature widget or screen opens without knowing the app's navigator.
 */
interface IHabitsNavigator {

    /** Opens the habit library, where habits are chosen and set up. */
    fun openHabitsOverview()

    /** Opens the detail screen (week, streaks and logging) of [habit]. */
    fun openHabitDetail(habit: Habit)
}
