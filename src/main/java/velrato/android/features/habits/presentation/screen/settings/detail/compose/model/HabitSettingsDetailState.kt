/*
 * Holds one immutable snapshot of the habit settings detail screen; the screen is loading while
 * habitSettingsDetailItem is null, and a null newGoal or newPreferredDays means that value was
 * left unedited.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.compose.model

import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailItem

data class HabitSettingsDetailState(
    val isHabitEnabled: Boolean,
    val isSaving: Boolean,
    val habitSettingsDetailItem: HabitSettingsDetailItem?,
    val stepSource: String,
    val bottomSheetType: HabitSettingsDetailViewModel.BottomSheetType,
    val newGoal: Float?,
    val newHabit: Habit?,
    val newPreferredDays: Set<Habit.Day>?,
    val userWaterUnitMl: Int
) {
    /** True until the habit's settings are loaded. */
    val isLoading: Boolean get() = habitSettingsDetailItem == null

    companion object {
        /**
         * Starting state: loading, no bottom sheet shown, no pending edits, and a water unit of 0
         * until the real unit is set.
         */
        val DEFAULT = HabitSettingsDetailState(
            isHabitEnabled = false,
            isSaving = false,
            habitSettingsDetailItem = null,
            stepSource = "",
            bottomSheetType = HabitSettingsDetailViewModel.BottomSheetType.NONE,
            newGoal = null,
            newHabit = null,
            newPreferredDays = null,
            userWaterUnitMl = 0
        )
    }
}
