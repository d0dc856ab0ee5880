/*
 * Drives the habit library. loadHabits fetches the habits for the current time, applies the
 * state's filter, sorts them and, on the first unfiltered load, decides which filters to offer.
 * onHabitClicked opens a habit's settings only when pro access allows it.
 */
package velrato.android.features.habits.presentation.screen.library

import android.content.Context
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.presentation.base.BaseViewModel
import velrato.android.features.habits.domain.HabitInteractor
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.SmartHabit
import velrato.android.features.habits.presentation.navigation.NavigatorHabits
import kotlinx.coroutines.flow.MutableStateFlow

class HabitLibraryViewModel(
    initialState: HabitLibraryState,
    private val habitInteractor: HabitInteractor,
    private val navigator: NavigatorHabits,
    private val context: Context,
    private val userDetails: UserDetails
) : BaseViewModel<HabitLibraryState>(MutableStateFlow(initialState)) {

    /**
     * Opens the settings of the habit. A pro habit opens only for a user with pro, or when a club
     * of the user grants the additional pro habits.
     */
    fun onHabitClicked(habit: Habit) {
        val mayUse = !habit.isProHabit || userDetails.isPro() ||
            ClubFeatures.isFeatureEnabledByAnyClub(ClubFeatureOption.ADDITIONAL_PRO_HABITS)
        // A pro habit the user may not use is ignored silently, with no navigation and no state
        // change.
        if (mayUse) {
            navigator.openHabitSettings(habit)
        }
    }

    suspend fun loadHabits() {
        val allHabits = habitInteractor.getHabits(Timestamp.Factory.now())
        // When no filter is set every habit passes; otherwise only habits whose type maps to the
        // active filter are kept.
        val filteredHabits = allHabits.filter { (currentState().habitFilterType == null) || (
            it.habitType.getHabitFilterType() == currentState().habitFilterType) }
        val state = currentState()
        // Habits whose filter type is a smart one sort first. Within each group, SmartHabit
        // instances sort by localized name. Other habits use an empty key, so they sort ahead of
        // named ones and keep their fetched order, because sortedWith is stable.
        updateState(
            state.copy(
                habits = filteredHabits.sortedWith(compareByDescending<Habit> { habit ->
                    habit.habitType.getHabitFilterType()?.isSmartHabitFilterType() ?: false
                }.thenBy { (it as? SmartHabit)?.getName(context) ?: "" }),
                filterOptions = if (state.filterOptions == null && state.habitFilterType == null) {
                    // Filters are only offered when the habits cover at least three filter types
                    filteredHabits.map { habit -> habit.habitType.getHabitFilterType() }
                        .distinct()
                        .takeIf { habitFilters -> habitFilters.size >= 3 }
                        ?.sortedBy { habitFilter -> habitFilter.ordinal }
                } else {
                    // Options are computed only when neither a filter nor options exist yet, so
                    // filteredHabits then equals all habits. For example, habits covering two
                    // filter types give null, and habits covering three give those three in enum
                    // order. Every later load keeps the stored value.
                    state.filterOptions
                }
            )
        )
    }
}
