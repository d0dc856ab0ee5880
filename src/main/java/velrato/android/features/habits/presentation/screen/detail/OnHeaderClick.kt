/*
 * Maps toolbar header clicks to navigation. Only HABIT_SETTINGS is handled, and it opens settings
 * for the loaded habit.
 */
package velrato.android.features.habits.presentation.screen.detail

internal class OnHeaderClick(
    private val viewModel: HabitDetailViewModel,
) : (HabitDetailViewModel.HeaderClickAction) -> Unit {
    override fun invoke(action: HabitDetailViewModel.HeaderClickAction) {
        when (action) {
            // Does nothing if the habit has not loaded yet.
            HabitDetailViewModel.HeaderClickAction.HABIT_SETTINGS -> viewModel.state.habit?.let {
                viewModel.habitsNavigator.openHabitSettings(it)
            }

            else -> Unit
        }
    }
}
