/*
 * Immutable UI state of the habit library, holding the shown habits, the open bottom sheet, the
 * active filter and the offered filters. A null filter means none is chosen, and null options mean
 * they are either not computed yet or not offered.
 */
package velrato.android.features.habits.presentation.screen.library

import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitFilterType

data class HabitLibraryState(
    val habits: List<Habit>,
    val bottomSheetState: BottomSheetState,
    val habitFilterType: HabitFilterType?,
    val filterOptions: List<HabitFilterType>?,
) {
    companion object {
        val empty = HabitLibraryState(
            emptyList(),
            BottomSheetState.NONE,
            null,
            null
        )
    }

    enum class BottomSheetState {
        NONE,
        HABIT_FILTER
    }
}
