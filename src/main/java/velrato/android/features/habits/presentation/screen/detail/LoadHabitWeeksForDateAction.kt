/*
 * Suspending wrapper that reloads habit weeks through the view model; it must be called from a
 * coroutine.
 */
package velrato.android.features.habits.presentation.screen.detail

internal class LoadHabitWeeksForDateAction(
    private val viewModel: HabitDetailViewModel,
) {
    suspend operator fun invoke() {
        viewModel.loadHabitWeeksForDate()
    }
}
