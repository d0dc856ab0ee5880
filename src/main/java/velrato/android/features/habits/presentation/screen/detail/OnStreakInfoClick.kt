/*
 * Opens the streak info bottom sheet by setting the view model's sheet state.
 */
package velrato.android.features.habits.presentation.screen.detail

internal class OnStreakInfoClick(private val viewModel: HabitDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setBottomSheetState(HabitDetailState.BottomSheetState.STREAK_INFO)
    }
}
